/*
 * Builds the UI view models for one call and fans VoipEvents out to them. The constructor creates
 * each one from the call's ConvStateModel and registers them in a fixed order. dispatchEvent then
 * delivers an event first to the activity and then to every listener in that order. Events are
 * dropped unless the dispatcher's call is VoipManager's current call, and a listener that throws
 * is logged without stopping delivery to the rest.
 */
package unnamed;

import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;

import java.util.ArrayList;
import java.util.List;

public class VoipEventDispatcher {
    private final VoipCallActivity activity;
    /**
     * The call this dispatcher serves; compared by reference with VoipManager.getCurrentCall() on
     * every dispatch.
     */
    private final ConvStateModel callContext;
    private List<IOnVoipEventLisnter> listeners = new ArrayList<>();

    public InviterViewModel inviterViewModel;
    public InviterViewModel secondInviterViewModel;
    public AttendeeViewModel attendeeViewModel;
    public NetworkWarnViewModel networkWarnViewModel;
    public MinimizeButtonViewModel minimizeButtonViewModel;
    public AddContactViewModel addContactViewModel;
    public VoipShareDocViewModel shareDocViewModel;
    public CaptureViewModel captureViewModel;
    public VoipVideoLayoutController videoLayoutController;
    public MarginLayoutDecor marginLayoutDecor;
    public VoipMicButton micButton;
    public VoipCameraButton cameraButton;
    public VoipCameraChangeViewModel cameraChangeViewModel;
    public LocalVideoButton localVideoButton;
    public TeleCallViewModel teleCallViewModel;
    public SpeakerButton speakerButton;

    public VoipCallStateViewModel callStateViewModel;
    public MobileDataWarnViewModel mobileDataWarnViewModel;
    public EndCallButtonViewModel endCallButtonViewModel;
    public HoldCallViewModel holdCallViewModel;
    public BackgroundViewModel backgroundViewModel;

    public VoipEventDispatcher(VoipCallActivity activity, ConvStateModel callContext) {
        this.activity = activity;
        this.callContext = callContext;

        this.inviterViewModel = new InviterViewModel(callContext, false);
        // The two InviterViewModel instances differ only by the boolean passed in.
        this.secondInviterViewModel = new InviterViewModel(callContext, true);
        this.attendeeViewModel = new AttendeeViewModel(callContext);
        this.networkWarnViewModel = new NetworkWarnViewModel(callContext);
        this.minimizeButtonViewModel = new MinimizeButtonViewModel(activity, callContext);
        this.addContactViewModel = new AddContactViewModel(activity, callContext);
        this.shareDocViewModel = new VoipShareDocViewModel(activity, callContext);
        // captureViewModel comes from the call rather than being built here, and must exist before
        // videoLayoutController, which takes it in its constructor; it is not added to the
        // listener list.
        this.captureViewModel = callContext.getCallUi(activity);
        this.videoLayoutController = new VoipVideoLayoutController(callContext, captureViewModel);
        this.marginLayoutDecor = new MarginLayoutDecor();
        this.micButton = new VoipMicButton(activity, callContext);
        this.cameraButton = new VoipCameraButton(activity, callContext);
        this.cameraChangeViewModel = new VoipCameraChangeViewModel(callContext);
        this.localVideoButton = new LocalVideoButton(activity, callContext);
        this.teleCallViewModel = new TeleCallViewModel(activity, callContext);
        this.speakerButton = new SpeakerButton(activity, callContext);
        this.callStateViewModel = new VoipCallStateViewModel(callContext);
        this.mobileDataWarnViewModel = new MobileDataWarnViewModel(callContext);
        this.endCallButtonViewModel = new EndCallButtonViewModel(activity, callContext);
        this.holdCallViewModel = new HoldCallViewModel(activity, callContext);
        this.backgroundViewModel = new BackgroundViewModel(callContext);

        // Runs last, after every field above is assigned, since it adds those fields to the list.
        registerDefaultListeners();
    }

    /**
     * Added listeners go after the default ones; the list allows duplicates, and one added twice
     * receives each event twice.
     */
    public void addListener(IOnVoipEventLisnter listener) {
        this.listeners.add(listener);
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeListener(IOnVoipEventLisnter listener) {
        this.listeners.remove(listener);
    }

    private void registerDefaultListeners() {
        // This order is the delivery order in dispatchEvent.
        listeners.add(inviterViewModel);
        listeners.add(secondInviterViewModel);
        listeners.add(attendeeViewModel);
        listeners.add(networkWarnViewModel);
        listeners.add(minimizeButtonViewModel);
        listeners.add(addContactViewModel);
        listeners.add(shareDocViewModel);
        listeners.add(videoLayoutController);
        listeners.add(marginLayoutDecor);
        listeners.add(micButton);
        listeners.add(cameraButton);
        listeners.add(cameraChangeViewModel);
        listeners.add(localVideoButton);
        listeners.add(teleCallViewModel);
        listeners.add(speakerButton);
        listeners.add(callStateViewModel);
        listeners.add(mobileDataWarnViewModel);
        listeners.add(endCallButtonViewModel);
        listeners.add(holdCallViewModel);
        listeners.add(backgroundViewModel);
    }

    public void dispatchEvent(VoipEvent event) {
        // Events for a dispatcher whose call is not the current one are ignored entirely, activity
        // included.
        if (VoipManager.getCurrentCall() == callContext) {
            // The activity is passed as an IOnVoipEventLisnter and always hears an event before
            // the view models.
            dispatchSafely(activity, event);
            for (IOnVoipEventLisnter l : this.listeners) {
                dispatchSafely(l, event);
            }
        }
    }

    /**
     * Catching Throwable keeps one failing listener, even one raising an Error, from stopping
     * delivery to the rest; the failure is only logged.
     */
    private static void dispatchSafely(IOnVoipEventLisnter l, VoipEvent event) {
        try {
            l.onVoipEvent(event);
        } catch (Throwable e) {
            LogUtil.warn("VoipUI", "dispatchUIEventSafely err: ", l, event, e);
        }
    }

    /**
     * Releases the capture view model that the call supplied in the constructor.
     */
    public void release() {
        if (callStateViewModel != null) {
            captureViewModel.release();
        }
    }
}

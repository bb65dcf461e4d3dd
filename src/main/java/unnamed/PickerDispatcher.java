package unnamed;

import android.app.Activity;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the pickers a screen registered, one menu entry each, and runs the chosen one: its
 * builder goes to the registered callback to be filled in, which then sends it.
 */
public class PickerDispatcher {
    public static final int IMAGE_PICKER_TYPE = 1;
    public static final int FILE_PICKER_TYPE = 2;

    private final List<Integer> types = new ArrayList<Integer>();
    private final List<TypedCallback<?>> callbacks = new ArrayList<TypedCallback<?>>();

    public static PickerDispatcher getDispatcher() {
        return new PickerDispatcher();
    }

    public PickerDispatcher addPicker(int type, TypedCallback<?> callback) {
        types.add(type);
        callbacks.add(callback);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void run(int index) {
        if (types.get(index) == IMAGE_PICKER_TYPE) {
            ((TypedCallback<ImagePickerMessage.Builder>) callbacks.get(index)).call(new ImagePickerMessage.Builder());
        } else if (types.get(index) == FILE_PICKER_TYPE) {
            ((TypedCallback<FilePickerMessage.Builder>) callbacks.get(index)).call(new FilePickerMessage.Builder());
        }
    }

    /**
     * A single picker runs at once; several are offered in a list.
     */
    public void start(Activity activity) {
        if (types.size() == 1) {
            run(0);
            return;
        }
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        for (int i = 0; i < types.size(); i++) {
            items.add(new MenuItem2(AppUtils.getString(types.get(i) == IMAGE_PICKER_TYPE
                    ? R.string.common_pick_photo : R.string.common_pick_file), i));
        }
        DialogUtil.showItemList(activity, null, items, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 item) {
                if (item != null) {
                    run(item.itemId);
                }
            }
        });
    }
}

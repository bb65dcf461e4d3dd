/*
 * Builds a scrolling vertical list with one text row per sender address, marking the current
 * sender as selected. Tapping a row passes that sender to the listener, if one is set, and then
 * closes the dialog either way.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/** Lists the addresses a mail may be sent from; the chosen one goes to the listener. */
public class SenderPickerDialog extends Dialog {

    public interface SenderSelectListener {
        void onSenderSelected(ContactEmail sender);
    }

    private SenderSelectListener listener;

    public SenderPickerDialog(Context context, List<ContactEmail> senders, ContactEmail current) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // senders must not be null; an empty list gives an empty dialog.
        for (final ContactEmail sender : senders) {
            TextView row = new TextView(context);
            row.setText(sender.email);
            // These paddings are raw pixels, not dp.
            row.setPadding(32, 28, 32, 28);
            // Only a sender equal to current is marked; a null current marks none.
            row.setSelected(sender.equals(current));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the row is tapped, so one set after construction
                    // still gets the choice.
                    if (listener != null) {
                        listener.onSenderSelected(sender);
                    }
                    dismiss();
                }
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
    }

    public void setSenderSelectListener(SenderPickerDialog.SenderSelectListener listener) {
        this.listener = listener;
    }
}

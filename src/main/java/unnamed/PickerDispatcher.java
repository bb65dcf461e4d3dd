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
    public static final int FILE_FORWARD = 3;
    public static final int FAVORITE = 4;
    public static final int CLOUD_SAVE = 5;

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

    private void run(int index) {
        runPicker(types.get(index), callbacks.get(index));
    }

    @SuppressWarnings("unchecked")
    private static void runPicker(int type, TypedCallback<?> callback) {
        if (type == IMAGE_PICKER_TYPE) {
            ((TypedCallback<ImagePickerMessage.Builder>) callback).call(new ImagePickerMessage.Builder());
        } else if (type == FILE_PICKER_TYPE) {
            ((TypedCallback<FilePickerMessage.Builder>) callback).call(new FilePickerMessage.Builder());
        } else if (type == FILE_FORWARD) {
            ((TypedCallback<FileForwardPicker.Params>) callback).call(new FileForwardPicker.Params());
        } else if (type == FAVORITE) {
            ((TypedCallback<FavoritePicker.Params>) callback).call(new FavoritePicker.Params());
        } else if (type == CLOUD_SAVE) {
            ((TypedCallback<CloudSavePicker.Params>) callback).call(new CloudSavePicker.Params());
        }
    }

    /**
     * A menu entry that runs one picker when chosen: the forward, favourite or cloud-disk entry,
     * whose params go to callback to be filled in and sent.
     */
    public static DropdownPopup.DropdownItem createItem(final int type, final TypedCallback<?> callback) {
        int icon;
        int label;
        if (type == FILE_FORWARD) {
            icon = R.drawable.drop_down_list_forwarding;
            label = R.string.file_preview_forward;
        } else if (type == FAVORITE) {
            icon = R.drawable.drop_down_list_favorite_item;
            label = R.string.make_favorite;
        } else {
            icon = R.drawable.drop_down_list_save;
            label = R.string.cloud_disk_message_file_save;
        }
        return new DropdownPopup.DropdownItem(icon, AppUtils.getString(label), 0, new Runnable() {
            @Override
            public void run() {
                runPicker(type, callback);
            }
        });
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

/*
 * Singleton factory that builds cells for the call grid and checks whether a reused cell root fits
 * a box type. Box type 1 maps to AvatarCell and every other type to VoipGridCellHolder; the check
 * reads the holder from the root's tag.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public class VoipCellFactory implements VideoCell.CellFactory {

    private static final VoipCellFactory INSTANCE = new VoipCellFactory();

    public static VoipCellFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public RelativeLayout createCell(Context context, long vid, int flag, int boxType, TalkRoomContext.VideoFrameInfo videoFrameInfo) {
        return boxType == 1 ? AvatarCell.createCell(context, vid, flag, videoFrameInfo) : VoipGridCellHolder.createCell(context, vid, flag, videoFrameInfo);
    }

    @Override
    public boolean isForeignCell(RelativeLayout layoutRoot, int flag, int boxType) {
        boolean ret = true;
        // Any exception, such as a tag that is not a VideoCell, leaves the result true, so the
        // root counts as foreign and is not reused.
        try {
            VideoCell cellHolder = (VideoCell) layoutRoot.getTag();
            if (boxType == 1) {
                if (cellHolder instanceof AvatarCell) {
                    ret = false;
                } else {
                    ret = true;
                }
            } else if (cellHolder instanceof VoipGridCellHolder) {
                ret = false;
            } else {
                ret = true;
            }
        } catch (Exception e) { }

        return ret;
    }
}

/*
 * Shows one participant's avatar and name in a call cell, on top of the OpenGlCell base.
 * createCell inflates the layout, wires the views and stores the cell as the layout's tag.
 * bindMember passes the member's head URL to loadAvatar and fills the name views. loadAvatar asks
 * the image cache for both a placeholder and a full image. The fullAvatarShown flag keeps a late
 * placeholder from covering the full avatar, and currentUrl makes loads for an old URL drop out
 * when they arrive.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.common.views.MaskedImageView;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.zhengwu.wuhan.R;

import java.util.Set;

public class AvatarCell extends OpenGlCell {
	public TextView nameView, nameTailView;
	public MaskedImageView avatarView;
	
	public long vid;
	
	String currentUrl = "";

	boolean fullAvatarShown;

    /**
     * Asynchronous loads apply a non-null bitmap when they arrive, if their URL is still current.
     */
    ImageLoadCallback avatarCallback = new ImageLoadCallback() {
        @Override
        public void onImageLoaded(Object userData, int hashCode, BitmapDrawable bmp) {
            applyAvatar(AvatarCell.this, bmp, true);
        }
    };
    /**
     * Fallback placeholder callback without a URL check; loadAvatar replaces this field and
     * avatarCallback with URL-bound ones from newCallback on every URL change.
     */
    ImageLoadCallback placeholderCallback = new ImageLoadCallback() {
        @Override
        public void onImageLoaded(Object userData, int hashCode, BitmapDrawable bmp) {
            applyAvatar(AvatarCell.this, bmp, false);
        }
    };

    /**
     * The callback captures the URL it was made for, so a result that arrives after the cell moved
     * to another URL is discarded; apply picks full (true) or placeholder (false) handling in
     * applyAvatar.
     */
    private ImageLoadCallback newCallback(final String url, final boolean apply) {
        return new ImageLoadCallback() {
            @Override
            public void onImageLoaded(Object userData, int hashCode, BitmapDrawable bmp) {
                if (TextUtils.equals(url, currentUrl)) {
                    applyAvatar(AvatarCell.this, bmp, apply);
                }
            }
        };
    }

    @Override
    public void disable() {

    }

    @Override
    public ImageView getAvatarView() {
        return avatarView;
    }

    @Override
    public long getUserId() {
        return vid;
    }

    /**
     * The layout is inflated without a parent, so the caller must add it to a container.
     */
    public static RelativeLayout createCell(Context context, final long userid, int renderStyle, TalkRoomContext.VideoFrameInfo info) {
        final RelativeLayout cell = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.voip_single_cell_layout, null);
        final AvatarCell videoCell = new AvatarCell();
        videoCell.initView((OpenGlView) cell.findViewById(R.id.voip_cell_video), userid);
        videoCell.avatarView = (MaskedImageView) cell.findViewById(R.id.voip_cell_avatar);
        videoCell.avatarView.setDrawingCacheEnabled(true);
        videoCell.nameView = (TextView) cell.findViewById(R.id.voip_cell_name);
        videoCell.nameTailView = (TextView) cell.findViewById(R.id.voip_cell_name_tail);
        // The tag lets CellNameUtil.releaseCell recover this cell from the layout.
        cell.setTag(videoCell);

        videoCell.vid = userid;
        videoCell.applyConfig(info);

        return cell;
    }

    @Override
    public void setCellState(final long userid, int pos, boolean activing, Set<Long> attachedUsers, boolean tooltipShowed, boolean voiceMicListShowing) {

    }

    @Override
	public void bindMember(WwPvmerge.PVMergeMember member, boolean simple) {
		// A null member leaves the cell unchanged.
		if (null != member) {
            loadAvatar(this, member.headurl);
			if (simple) {
				// With a tail view present, bindNameViews drops the corp suffix from the name and
				// puts any WeChat or corp label in the tail view instead.
				VideoCell.CellNameUtil.bindNameViews(nameView, nameTailView, member, false);
			} else {
				nameView.setText("");
			}
		}
	}

    /**
     * A full image (apply true) always shows and sets fullAvatarShown; a placeholder shows only
     * while that flag is false. A null drawable, or one with no bitmap, is ignored. For example,
     * full arrives then placeholder: the placeholder is skipped.
     */
    private static void applyAvatar(AvatarCell cell, BitmapDrawable bmp, boolean apply) {
        if (apply) {
            if(bmp != null && bmp.getBitmap() !=null) {
                cell.avatarView.setImageDrawable(bmp);
                cell.fullAvatarShown = true;
            }
        } else {
            if(!cell.fullAvatarShown && bmp != null && bmp.getBitmap() !=null) {
                cell.avatarView.setImageDrawable(bmp);
            }
        }
    }

    /**
     * Skips when the URL is unchanged, so repeated binds do not refetch. A cached full avatar wins
     * over the placeholder. If neither is cached, a later placeholder does not replace the full avatar.
     */
    public static void loadAvatar(AvatarCell cell, String url) {
        if(!cell.currentUrl.equals(url)) {
            cell.currentUrl = url;
            // The flag is cleared so a placeholder for the new URL may show again.
            cell.fullAvatarShown = false;
            cell.placeholderCallback = cell.newCallback(url, false);
            cell.avatarCallback = cell.newCallback(url, true);
            // The placeholder is requested before the full image; both callbacks stay registered
            // in case either load is still pending.
            BitmapDrawable defBmp = ImageCacheEngine.getInstance().getDrawable(url, 3, cell.placeholderCallback);
            BitmapDrawable bmp = ImageCacheEngine.getInstance().getDrawableDefault(url, cell.avatarCallback);
            if (bmp != null) {
                applyAvatar(cell, bmp, true);
            } else if (defBmp != null) {
                applyAvatar(cell, defBmp, false);
            }
        }
    }

    @Override
    public Animator createAnimator(boolean direction, long duration) {
        return null;
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {

    }

}

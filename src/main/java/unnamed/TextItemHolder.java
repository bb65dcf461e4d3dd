/*
 * Shows a location's name and address on two detail lines of a collection row. bindData gets the
 * entity's location message, turns it into LocationData and passes the name and address to
 * showDetails. reset clears both lines so a reused holder shows no stale text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/**
 * 显示位置的名称与地址
 */
public class TextItemHolder extends CollectionEmptyItemHolder {
    private TextView detailView = null;
    private TextView secondDetailView = null;

    public TextItemHolder(Context _ctx, int type, RelativeLayout container) {
        super(_ctx, type, container);
        inflateView(type);
    }

    @Override
    public void reset() {
        // Only the text is cleared; visibility set by an earlier showDetails call remains.
        detailView.setText(null);
        secondDetailView.setText(null);
    }

    @Override
    protected View inflateView(int type) {
        View view = super.inflateView(type);
        detailView = (TextView) childrenView.findViewById(R.id.txt_detail);
        secondDetailView = (TextView) childrenView.findViewById(R.id.txt_detail2);
        childrenView.setTag(this);
        return view;
    }

    /**
     * A null or empty value leaves that line's text and visibility unchanged, so only non-empty
     * parts are shown.
     */
    public void showDetails(CharSequence sbDetail, CharSequence sbSecondDetail) {
        if (sbDetail != null && sbDetail.length() > 0) {
            detailView.setText(sbDetail);
            detailView.setVisibility(View.VISIBLE);
        }
        if (sbSecondDetail != null && sbSecondDetail.length() > 0) {
            secondDetailView.setText(sbSecondDetail);
            secondDetailView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(Object entity) {
        super.bindData(entity);
        // The entity must be a CollectionEntity; any other object makes this cast throw.
        CollectionEntity file = (CollectionEntity) entity;

        LocationListManager.LocationData fromMessage = LocationListManager.LocationData.fromLocationMessage(file.message.getLocationMessage());
        showDetails(fromMessage.getName(), fromMessage.getAddress());
    }

    @Override
    public int getType() {
        return 7;
    }
}

/*
 * List holder for voice favorites (type 3). It shows the voice length from the message's file
 * content as seconds, and hides that text on reset. Inflating in the constructor links the time
 * view and tags the child view with this holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

public class FavoriteVoiceTimeHolder extends CollectionEmptyItemHolder
{
  private TextView voiceTimeView = null;
  private CollectionEntity voiceMessage = null;

  public FavoriteVoiceTimeHolder(Context context, int layoutId, RelativeLayout layout)
  {
    super(context, layoutId, layout);
    inflateView(layoutId);
  }

  @Override
  public void reset()
  {
    // The null check lets reset run even if inflation found no time view.
    if (this.voiceTimeView != null) {
      this.voiceTimeView.setText(null);
      this.voiceTimeView.setVisibility(View.GONE);
    }
  }

  @Override
  protected View inflateView(int layoutId)
  {
    View v=super.inflateView(layoutId);
    this.voiceTimeView = ((TextView)this.childrenView.findViewById(R.id.voice_time));
    this.childrenView.setTag(this);
    return v;
  }

  @Override
  public void bindData(Object data)
  {
    super.bindData(data);
    this.voiceMessage = ((CollectionEntity)data);
    WwRichmessage.FileMessage fileMessage = voiceMessage.message.getFileContent();
    // Without file content the time stays cleared and hidden from reset.
    if ((this.voiceTimeView != null) && (fileMessage != null)) {
      this.voiceTimeView.setText(String.valueOf(fileMessage.voiceTime) + "秒");
      this.voiceTimeView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public int getType()
  {
    return 3;
  }
}

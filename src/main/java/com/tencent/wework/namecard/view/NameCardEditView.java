/*
 * Shows a name card preview: company, name and position in fixed views, and up to five contact
 * values packed into five content rows. Each header setter shows its text or, when the text is
 * empty, a hint string in a hint color. Each contact setter adds or removes its entry in
 * contactMap and then rebuilds every row through updateView. The rows depend only on which
 * contacts are currently non-empty, so the setters can be called in any order and repeatedly.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;

public class NameCardEditView extends RelativeLayout {

    private Context mContext;
    private ConfigurableTextView corpView, nameView, positionView;
    private ConfigurableTextView contentView1, contentView2, contentView3, contentView4, contentView5;

    /**
     * Holds only non-empty contact values, keyed by the fixed strings Mobile, LandLine, Email,
     * Address and Website. updateView reads the same keys, so the spellings must stay identical in
     * both places.
     */
    private HashMap<String, CharSequence> contactMap = new HashMap<>();
    private CharSequence corpText, nameText, positionText;
    private CharSequence mobileText, landLineText, emailText, addressText, websiteText;

    public NameCardEditView(Context context) {
        this(context, null);
    }

    public NameCardEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initUI();
    }

    private void initUI(){
        LayoutInflater.from(mContext).inflate(R.layout.name_card_edit_view, this);

        corpView = (ConfigurableTextView)findViewById(R.id.corp);
        nameView = (ConfigurableTextView)findViewById(R.id.name);
        positionView = (ConfigurableTextView)findViewById(R.id.position);
        contentView1 = (ConfigurableTextView)findViewById(R.id.content_1);
        contentView2 = (ConfigurableTextView)findViewById(R.id.content_2);
        contentView3 = (ConfigurableTextView)findViewById(R.id.content_3);
        contentView4 = (ConfigurableTextView)findViewById(R.id.content_4);
        contentView5 = (ConfigurableTextView)findViewById(R.id.content_5);

    }

    /**
     * Null or empty text shows a blue hint string instead; the raw text is still stored in
     * corpText as given.
     */
    public void setCorp(CharSequence text){
        corpText = text;

        if (text == null || text.length() == 0) {
            corpView.setTextColor(AppUtils.getColor(R.color.nc_edit_new_card_blue_hint_color));
            corpView.setText(R.string.nc_edit_new_corp);
        } else {
            corpView.setTextColor(AppUtils.getColor(R.color.nc_blue_1));
            corpView.setText(text);
        }
    }

    /**
     * Follows the same empty-text rule as setCorp, but uses a gray hint and a black color for real
     * text.
     */
    public void setName(CharSequence text){
        nameText = text;

        if (text == null || text.length() == 0) {
            nameView.setTextColor(AppUtils.getColor(R.color.nc_edit_new_card_gray_hint_color));
            nameView.setText(R.string.nc_edit_new_name);
        } else {
            nameView.setTextColor(AppUtils.getColor(R.color.nc_black_5));
            nameView.setText(text);
        }
    }

    public void setPosition(CharSequence text){
        positionText = text;

        if (text == null || text.length() == 0) {
            positionView.setTextColor(AppUtils.getColor(R.color.nc_edit_new_card_gray_hint_color));
            positionView.setText(R.string.nc_edit_new_position);
        } else {
            positionView.setTextColor(AppUtils.getColor(R.color.nc_black_5));
            positionView.setText(text);
        }
    }

    /**
     * Null or empty text removes the Mobile entry, so its row disappears on the next layout; the
     * other contact setters follow this pattern with their own key.
     */
    public void setMobile(CharSequence text){
        mobileText = text;

        if(text != null && text.length() > 0){
            contactMap.put("Mobile", text);
        }else {
            if(contactMap.containsKey("Mobile")){
                contactMap.remove("Mobile");
            }
        }

        updateView();
    }

    public void setLindLine(CharSequence text){
        landLineText = text;

        if(text != null && text.length() > 0){
            contactMap.put("LandLine", text);
        }else {
            if(contactMap.containsKey("LandLine")){
                contactMap.remove("LandLine");
            }
        }

        updateView();
    }

    public void setEmail(CharSequence text){
        emailText = text;

        if(text != null && text.length() > 0){
            contactMap.put("Email", text);
        }else {
            if(contactMap.containsKey("Email")){
                contactMap.remove("Email");
            }
        }

        updateView();
    }

    public void setAddress(CharSequence text){
        addressText = text;

        if(text != null && text.length() > 0){
            contactMap.put("Address", text);
        }else {
            if(contactMap.containsKey("Address")){
                contactMap.remove("Address");
            }
        }

        updateView();
    }

    public void setWebsite(CharSequence text){
        websiteText = text;

        if(text != null && text.length() > 0){
            contactMap.put("Website", text);
        }else {
            if(contactMap.containsKey("Website")){
                contactMap.remove("Website");
            }
        }

        updateView();
    }

    // With fewer than four entries they fill the first three rows; otherwise
    // address and website take the last two rows.
    private void updateView(){
        // All five rows are cleared first, so a removed contact never leaves stale text in a row
        // that nothing else overwrites.
        contentView1.setText("");
        contentView2.setText("");
        contentView3.setText("");
        contentView4.setText("");
        contentView5.setText("");

        // With fewer than four entries, the contacts present fill rows 1 to 3 in the order Mobile,
        // LandLine, Email, Address, Website. Example: Mobile, Address and Website fill rows 1 to 3
        // with those three, and rows 4 and 5 stay empty.
        if(contactMap.size() < 4){
            List<CharSequence> textList = new ArrayList<>();
            if(contactMap.containsKey("Mobile")){
                textList.add(contactMap.get("Mobile"));
            }

            if(contactMap.containsKey("LandLine")){
                textList.add(contactMap.get("LandLine"));
            }

            if(contactMap.containsKey("Email")){
                textList.add(contactMap.get("Email"));
            }

            if(contactMap.containsKey("Address")){
                textList.add(contactMap.get("Address"));
            }

            if(contactMap.containsKey("Website")){
                textList.add(contactMap.get("Website"));
            }

            // textList has at most three entries here, so only the first three rows are ever
            // written.
            for(int i=0; i<textList.size(); ++i){
                if(i == 0){
                    contentView1.setText(textList.get(0));
                }else if(i == 1){
                    contentView2.setText(textList.get(1));
                }else if(i == 2){
                    contentView3.setText(textList.get(2));
                }
            }
        }else {
            // With four or five entries, only Mobile, LandLine and Email go to rows 1 to 3;
            // Address and Website are placed separately below them.
            List<CharSequence> textList = new ArrayList<>();
            if(contactMap.containsKey("Mobile")){
                textList.add(contactMap.get("Mobile"));
            }

            if(contactMap.containsKey("LandLine")){
                textList.add(contactMap.get("LandLine"));
            }

            if(contactMap.containsKey("Email")){
                textList.add(contactMap.get("Email"));
            }

            // Any of these three may be missing, which leaves trailing rows among 1 to 3 empty.
            // Example: Mobile, Email, Address and Website give row 1 Mobile, row 2 Email, row 3
            // empty, row 4 Address and row 5 Website.
            for(int i=0; i<textList.size(); ++i){
                if(i == 0){
                    contentView1.setText(textList.get(0));
                }else if(i == 1){
                    contentView2.setText(textList.get(1));
                }else if(i == 2){
                    contentView3.setText(textList.get(2));
                }
            }

            // If Address is absent, having at least four entries means Website is present, so
            // Website moves up to row 4 and row 5 stays empty.
            if(contactMap.containsKey("Address")){
                contentView4.setText(contactMap.get("Address") != null ? contactMap.get("Address") : "");
                contentView5.setText(contactMap.get("Website") != null ? contactMap.get("Website") : "");
            }else {
                contentView4.setText(contactMap.get("Website") != null ? contactMap.get("Website") : "");
                contentView5.setText("");
            }

        }

    }
}

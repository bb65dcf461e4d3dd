/*
 * Shows one shared business card on a screen: the card image, a list of its field values, and a
 * comment thread with an input bar. onCreate reads the card and animation flags from the launching
 * intent and registers an observer on the card. It then builds the views and starts asynchronous
 * loads for the image, comments, owner user, sharer user and the same-company check. Each callback
 * writes into the one UiState object, rebuilds the adapter rows through buildDataList and
 * bindData, and refreshes buttons and inputs through updateView. Edits and forwarding run in other
 * screens and come back through onActivityResult; comment creation and deletion return through the
 * callback objects held in ListenerHolder.
 */
package com.tencent.wework.namecard.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IBusinessCardObserver;
import com.tencent.wework.friends.controller.FriendAddVerifyActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.ShowLocationActivity;
import com.tencent.wework.namecard.view.NameCardRelativeLayout;
import com.tencent.wework.namecard.view.TagInputView;
import com.tencent.wework.namecard.view.TagRecommendView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.PstnCallManager;
import unnamed.MenuItem2;
import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.DialogUtil;
import unnamed.ImageUtils;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.DropdownPopup;
import unnamed.SelectFactory;
import unnamed.UserManager;
import unnamed.SystemContactUtil;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.ContactModels;
import unnamed.LocationListManager;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.VoipManager;
import unnamed.PhoneCallHelper;
import unnamed.NameCardDetailAdapter;
import unnamed.BusinessCardManager;
import unnamed.CardUtils;
import unnamed.MailAppUtil;

// activity showing full name card information, data come from BusinessCard and SharedBusinessCard:
// - card image and card field values
// - comment list and comment input
// - optional enter animation

public class NameCardDetailActivity extends SuperActivity implements View.OnClickListener,
        TopBarView.OnButtonClickedListener
{

    /**
     * Mutable screen state that onCreate, the click handlers and every asynchronous callback read
     * and write. buildDataList and updateView derive the visible rows and controls from it, so a
     * change here only shows on screen after one of them runs.
     */
    private UiState state = new UiState();
    /**
     * View references filled in by initUI. They stay null before that, so any code that touches
     * them must run after initUI in onCreate.
     */
    private ViewHolder views = new ViewHolder();

    // 名片删除的结果回调
    private BusinessCardManager.CardListCallback deleteCardCallback = new BusinessCardManager.CardListCallback()
    {
        @Override
        public void onCards( int errorCode, int subCode, List<BusinessCard> cardList )
        {
            Logger.d( "NameCardDetailActivity", "mDeleteNameCardCallback", errorCode, subCode );

            if ( errorCode == 0 && subCode == 0 )
            {
                setResult( 1 );
                finish();
            }
        }
    };

    /**
     * Created together with the activity, so the listener objects already exist when initUI and
     * onCreate hand them to views, the adapter and the card.
     */
    private ListenerHolder listeners = new ListenerHolder();


    /**
     * Packs IntentParams into extras under the same keys onCreate reads back. onCreate
     * dereferences the card extra without a check, so callers must pass params whose cardData is
     * set.
     */
    public static Intent createIntent( Context context, final IntentParams params )
    {
        final Intent intent = new Intent( context, NameCardDetailActivity.class );
        if ( params != null )
        {
            // A null card is left out rather than stored, so getParcelableExtra returns null for
            // it in onCreate.
            if ( params.cardData != null )
            {
                intent.putExtra( "key_name_card_data", params.cardData );
            }
            // These four extras are written whenever params is present, so the intent carries the
            // IntentParams defaults (no animation, slide right in and out, not first enter) unless
            // the caller changed them.
            intent.putExtra( "key_is_need_animation", params.needAnimation );
            intent.putExtra( "key_enter_anim", params.enterAnim );
            intent.putExtra( "key_exit_anim", params.exitAnim );
            intent.putExtra( "KEY_IS_FIRST_ENTER_AFTER_CREATE", params.isFirstEnter );
        }

        return intent;
    }

    /**
     * Short toast used by both failure paths of the address lookup in CardItemListener: a failed
     * request, and a response without a usable result.
     */
    private void showLocationError()
    {
        Toast.makeText( this, R.string.nc_location_failure, Toast.LENGTH_SHORT ).show();
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with AddObserver in onCreate, on the card the observer was added to.
        state.observedCard.RemoveObserver( listeners.observer );
        super.onDestroy();
    }

    /**
     * Handles clicks for the views that registered this activity in initUI. Ids without a case are
     * ignored.
     */
    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
            case R.id.send_btn:
            {
                // Reads the bottom comment field. sendComment drops blank text, and the keyboard
                // is hidden either way.
                String comment = views.input.getEditableText().toString().trim();
                sendComment( comment );
                AppUtils.hideSoftInput( views.input );
            }
            break;
            case R.id.card_image_container:
            {
                // With no rotated bitmap the image has not loaded or failed to load, so taps on
                // the placeholder do nothing.
                if ( state.rotatedBitmap == null )
                {
                    break;
                }

                // A first tap at status 2 animates the container to status 3. A tap while it is
                // already at 3 opens the image viewer, created with null params. The bitmap was
                // handed to BusinessCardManager.setCachedBitmap in loadCardImage.
                if ( views.cardContainer.getStatus() == 2 )
                {
                    views.cardContainer.animateToStatus( 3 );
                }
                else if ( views.cardContainer.getStatus() == 3 )
                {
                    // 进入图片查看界面
                    startActivity( NameCardImageViewActivity.createIntent( this, null ) );
                }
            }
            break;
            case R.id.tag_input_container:
            {
                // Tapping the tag input container ends tag editing: inputActive becomes false,
                // focus and keyboard are dropped, and updateView then hides the comment send
                // button.
                state.inputActive = false;
                views.tagInputView.getEditText().clearFocus();
                AppUtils.hideSoftInput( views.tagInputView.getEditText() );
                updateView();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Each extra falls back to the value already in UiState, so a missing flag keeps the
        // default declared there.
        if ( getIntent() != null )
        {
            state.businessCard = getIntent().getParcelableExtra( "key_name_card_data" );
            state.needAnimation = getIntent().getBooleanExtra( "key_is_need_animation", state.needAnimation );
            state.enterAnim = getIntent().getIntExtra( "key_enter_anim", state.enterAnim );
            state.exitAnim = getIntent().getIntExtra( "key_exit_anim", state.exitAnim );
            state.isFirstEnter = getIntent().getBooleanExtra( "KEY_IS_FIRST_ENTER_AFTER_CREATE", state.isFirstEnter );
        }

        // Applies the transition pair given by the caller. finish applies the same pair again when
        // the screen closes.
        overridePendingTransition( state.enterAnim, state.exitAnim );

        // businessCard is replaced later by edit results and observer updates, so the registered
        // instance is kept apart for the matching removal.
        state.observedCard = state.businessCard;
        // From here the steps run in a fixed order. initUI must come first because every later
        // step uses views or state.adapter. The lookups that follow only start asynchronous work,
        // and their callbacks rebuild the list when they return.
        state.observedCard.AddObserver( listeners.observer );

        // 初始化UI
        initUI();
        // 检查当前用户和名片提供者是否在同一企业
        checkIsSameCorp();

        // 加载名片图片
        loadCardImage();

        // 设置名片信息
        bindCardFields();

        // 加载评论列表
        loadCommentList();

        // 加载名片持有人信息
        long[] vids = state.businessCard.getBusinessVids();
        // Only the first business vid is used for the owner lookup. The same vids feed the
        // statistics check below.
        loadOwnerUser( vids );

        // 名片添加状态统计
        checkCardAddStatus( vids, state.businessCard.getBusinessCardId().gid, state.businessCard.getBusinessCardId().id );

        // 加载名片提供者信息
        loadSupplyUser();

        // 更新界面
        updateView();

        // 播放入场动画
        if ( state.needAnimation )
        {
            // The slide runs only when the caller asked for it. The animator, with its start
            // offset, was already built in initUI.
            playEnterAnimation();
        }
    }

    /**
     * 名片持有人是外部联系人且尚未添加时上报统计
     */
    private void checkCardAddStatus( long[] vids, long gid, long id )
    {
        // With no vids there is no owner to check, so nothing is reported.
        if ( vids == null || vids.length == 0 )
        {
            return;
        }

        // Looks up only the first vid, with scene 17 and the card's gid and id. This is the same
        // lookup loadOwnerUser makes.
        UserManager.getUsersByIdWithTwoScenes( new long[]{ vids[ 0 ] },
                17, gid, id, new IGetUserByIdCallback()
                {
                    @Override
                    public void onResult( int errorCode, User[] users )
                    {
                        // Only a successful lookup that returns at least one user is counted.
                        // Errors and empty results report nothing.
                        if ( errorCode == 0 && users != null && users.length > 0 )
                        {
                            // 非内部才统计
                            boolean isOut
                                    = ContactModels.ContactItem2.isExternalCorp( users[0].getCorpId() )
                                    && !ContactService.getService().IsContactAdded( users[0].getRemoteId() );
                            // isOut holds when the owner belongs to an external company and is not
                            // yet an added contact. In that case one count is reported under the
                            // key card_mobile_view_add.
                            if ( isOut )
                            {
                                StatisticsUtil.reportKv( 78502870, "card_mobile_view_add", 1 );
                            }
                        }
                    }
                } );
    }

    /**
     * 初始化UI，包括：
     * - 标题栏
     * - 名片信息列表、名片图片
     * - 评论输入栏、标签输入
     */
    private void initUI()
    {
        // 设置布局
        setContentView( R.layout.activity_name_card_detail );

        // 键盘监听器
        views.keyboardLayout = (KeyboardListenerRelativeLayout) findViewById( com.tencent.R.id.root );
        // Keyboard show and hide events drive inputActive, the container status and list scrolling
        // in KeyboardStateListener.
        views.keyboardLayout.setOnKeyboardStateChangedListener( listeners.keyboardListener );

        views.topBarView = (TopBarView) findViewById( R.id.top_bar_view );
        // Button 1 is the back button, and onTopBarViewButtonClicked finishes on it. Button 8 is
        // set later by updateView.
        views.topBarView.setButton( 1, R.drawable.top_bar_back_normal, 0 );
        views.topBarView.setOnButtonClickedListener( this );

        // 列表
        views.cardValueList = (RecyclerView) findViewById( R.id.card_value_list );
        // Scroll events tell the card container whether the list sits at its very top; see
        // CardScrollListener.
        views.cardValueList.addOnScrollListener( listeners.scrollListener );
        views.cardValueList.setLayoutManager( new LinearLayoutManager( this ) );

        // 创建适配器
        state.adapter = new NameCardDetailAdapter( this );
        // The same EditorActionListener serves the adapter's rows and the bottom input. It only
        // reacts to views whose id is R.id.input.
        state.adapter.setOnEditorActionListener( listeners.editorListener );
        // 设置列表元素的点击事件
        state.adapter.setItemListener( listeners.itemListener );

        // The adapter starts empty. bindCardFields gives it its first rows later in onCreate.
        views.cardValueList.setAdapter( state.adapter );
        views.cardValueList.setItemAnimator( new DefaultItemAnimator() );

        // 评论
        views.inputContainer = findViewById( R.id.input_container );
        views.input = (EditText) findViewById( R.id.input );
        // Sets the send label shown on the keyboard's action key. EditorActionListener treats
        // IME_ACTION_SEND the same as IME_ACTION_DONE.
        views.input.setImeActionLabel( AppUtils.getString( R.string.nc_ime_done ), EditorInfo.IME_ACTION_SEND );
        // Every edit calls updateView, which enables the send button only while the trimmed text
        // is non-empty.
        views.input.addTextChangedListener( listeners.textWatcher );
        views.input.setOnEditorActionListener( listeners.editorListener );
        views.sendButton = findViewById( R.id.send_btn );
        views.sendButton.setOnClickListener( this );

        // 更多菜单
        views.moreMenu = new DropdownPopup( this, AppUtils.getDimensionPixelSize( R.dimen.dropdown_view_nc_width ) );

        // 名片图片
        views.cardImage = (PhotoImageView) findViewById( R.id.card_image );
        // Placeholder background shown until updateCardImageLayout sets a bitmap.
        views.cardImage.setBackgroundResource( R.drawable.nc_card_image_default );
        // 名片图片容器
        views.cardImageContainer = findViewById( R.id.card_image_container );
        // Taps go to onClick, which expands the image or opens the viewer.
        views.cardImageContainer.setOnClickListener( this );
        // 名片图片和列表的容器
        views.cardContainer = (NameCardRelativeLayout) findViewById( R.id.list_container );
        // 名片图片最终高度与初始高度的比例
        float cardImageScale = 1.0f * getResources().getDimensionPixelSize( R.dimen.nc_detail_card_image_final_height )
                / getResources().getDimensionPixelSize( R.dimen.nc_detail_card_image_init_height );
        // 图片容器高度：2 * 图片间距 + 图片最终高度 + 2 * 图片容器的padding
        int maxOffset = AppUtils.getDimensionPixelSize( R.dimen.nc_detail_card_image_margin ) * 2
                + AppUtils.getDimensionPixelSize( R.dimen.nc_detail_card_image_final_height )
                + AppUtils.getDimensionPixelSize( R.dimen.nc_detail_card_image_container_padding ) * 2;
        // Initial sizes for the container. cardImageScale is the final height over the initial
        // height; for example, 300 px over 120 px gives 2.5. maxOffset is twice the margin plus
        // the final height plus twice the padding; for example, 2*10 + 300 + 2*8 = 336 px.
        // updateCardImageLayout later replaces both with values taken from the real bitmap.
        views.cardContainer.setViews( views.cardValueList, views.cardImageContainer, cardImageScale, maxOffset );
        // 进入动画，从下往上滑入
        views.slideAnimator = new AnimatorSet();
        // Slides the list from maxOffset down to the translation it has right now, so it enters
        // from below. The start value is this dimension-based maxOffset, not the one
        // updateCardImageLayout computes later.
        views.slideAnimator.play( ObjectAnimator.ofFloat( views.cardValueList, "translationY", maxOffset, views.cardValueList.getTranslationY() ) );
        views.slideAnimator.setDuration( 300 );

        // 标签输入
        // 输入框
        views.tagInputView = (TagInputView) findViewById( R.id.tag_input_view );
        // 删除按钮
        views.deleteTagButton = findViewById( R.id.delete_selected_tag );
        views.deleteTagButton.setOnClickListener( this );
        // 提交按钮
        views.commitButton = findViewById( R.id.commit );
        views.commitButton.setOnClickListener( this );
        // 输入栏容器
        views.tagInputContainer = findViewById( R.id.tag_input_container );
        views.tagInputContainer.setOnClickListener( this );
        views.tagInputContainer.setVisibility( View.GONE );

        // 标签推荐
        views.tagRecommendView = (TagRecommendView) findViewById( R.id.tag_recommend_view );
        // Six fixed recommendation tags come from string resources. Tapping one adds it to the tag
        // input through TagRecommendListener.
        views.tagRecommendView.setRecommendTag( new String[]{ AppUtils.getString( R.string.nc_tag_1 ),
                AppUtils.getString( R.string.nc_tag_2 ), AppUtils.getString( R.string.nc_tag_3 ), AppUtils.getString( R.string.nc_tag_4 ),
                AppUtils.getString( R.string.nc_tag_5 ), AppUtils.getString( R.string.nc_tag_6 ) } );
        views.tagRecommendView.setListener( listeners.tagListener );
    }

    /**
     * 入场动画
     */
    private void playEnterAnimation()
    {
        views.slideAnimator.start();
    }

    /**
     * 加载名片图片：先用同步返回的结果显示，加载完成后在回调里再更新一次
     */
    private void loadCardImage()
    {
        // The image URL is stored as bytes and is converted to a string first. The call returns
        // whatever drawable is available at once, possibly null, and later calls the callback with
        // the loaded one, so the same three steps run on both paths.
        final BitmapDrawable bd = ImageCacheEngine.getInstance().getDrawableFromData( StringUtils2.bytesToStringSafe( state.businessCard.getImageInfo().imageUrl ),
                0L, null, 0, null, null, null,
                new ImageLoadCallback()
                {
                    @Override
                    public void onImageLoaded( Object object, int status, BitmapDrawable drawable )
                    {
                        // The angle is read again from state.businessCard when the callback fires,
                        // so a card replaced in the meantime contributes its own angle.
                        applyCardImage( drawable, (int) ( state.businessCard.getImageInfo().imageAngle ) );
                        // The cache is overwritten with the latest rotated bitmap, or with null
                        // when loading failed.
                        BusinessCardManager.getInstance().setCachedBitmap( state.rotatedBitmap );
                        updateView();
                    }
                } );

        // When the synchronous result is null, both bitmaps are cleared and the image layout is
        // left as it was.
        applyCardImage( bd, (int) ( state.businessCard.getImageInfo().imageAngle ) );
        BusinessCardManager.getInstance().setCachedBitmap( state.rotatedBitmap );
        updateView();
    }

    /**
     * Turns a drawable into the two bitmaps kept in UiState: rotatedBitmap undoes the server
     * angle, and displayBitmap is the same image laid landscape. A null drawable or a null bitmap
     * clears both.
     */
    private void applyCardImage( final BitmapDrawable bd, int angle )
    {
        if ( bd == null )
        {
            state.displayBitmap = null;
            state.rotatedBitmap = null;
        }
        else
        {
            // Example: an angle of 90 rotates the image by 270. If that gives 600x1000, the image
            // is portrait, so displayBitmap is rotated another 90 to 1000x600. An angle of 0
            // rotates by a full 360 and keeps the orientation.
            final Bitmap bm = bd.getBitmap();
            if ( bm == null )
            {
                Logger.e( "NameCardDetailActivity", "initCardInfoView,loadImage displayBitmap == null" );
                state.displayBitmap = null;
                state.rotatedBitmap = null;
            }
            else
            {
                // 按 360° - 后台返回的角度 旋转图片
                state.rotatedBitmap = ImageUtils.rotateBitmap( 360 - angle, bm );
                // 竖向图片再旋转90°，显示时始终为横向
                if ( state.rotatedBitmap.getWidth() < state.rotatedBitmap.getHeight() )
                {
                    state.displayBitmap = ImageUtils.rotateBitmap( 90, state.rotatedBitmap );
                }
                else
                {
                    state.displayBitmap = state.rotatedBitmap;
                }
            }
        }

        // 名片图片变化了，需要更新图片大小，名片容器大小
        updateCardImageLayout();
    }

    /**
     * 绑定名片信息：
     * - 名片持有人
     * - 名片持有人所在公司
     * - 持有人头衔
     * - 名片其他字段
     */
    private void bindCardFields()
    {
        // 名片持有人姓名
        if ( state.businessCard.getFieldList( 1 ).size() > 0 )
        {
            // Name, company and title each take the first entry whose value is non-null, even when
            // that value is blank. When a list has no such entry, the previous value in state
            // stays, which matters when this runs again after an edit or update.
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 1 ) )
            {
                if ( item.fieldValue != null )
                {
                    state.name = StringUtils2.bytesToStringSafe( item.fieldValue );
                    break;
                }
            }
        }

        // 名片持有人所在公司
        if ( state.businessCard.getFieldList( 2 ).size() > 0 )
        {
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 2 ) )
            {
                if ( item.fieldValue != null )
                {
                    state.corpName = StringUtils2.bytesToStringSafe( item.fieldValue );
                    break;
                }
            }
        }

        // 名片持有人的头衔
        if ( state.businessCard.getFieldList( 3 ).size() > 0 )
        {
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 3 ) )
            {
                if ( item.fieldValue != null )
                {
                    state.position = StringUtils2.bytesToStringSafe( item.fieldValue );
                    break;
                }
            }
        }

        // 名片持有人信息
        state.headerItem = new NameCardDetailAdapter.CardInfoItem( state.name, state.corpName, state.position, null );

        // 其他信息
        state.infoItems = new ArrayList<>();
        // 手机号码
        if ( state.businessCard.getFieldList( 4 ).size() > 0 )
        {
            // Fields 4 to 7 and 101 to 103 each add one row per non-blank value, so a card with
            // two mobile numbers shows two mobile rows. Rows come out in the order mobile, phone,
            // email, other, address, website, remark. The first constructor argument is the data
            // type that CardItemListener switches on.
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 4 ) )
            {
                String value = StringUtils2.bytesToStringSafe( item.fieldValue );
                if ( !value.trim().equals( "" ) )
                {
                    NameCardDetailAdapter.InfoItem cardInfoItem = new NameCardDetailAdapter.InfoItem( 4,
                            AppUtils.getString( R.string.name_card_item_title_mobile ), value );
                    state.infoItems.add( cardInfoItem );
                }
            }
        }
        // 座机
        if ( state.businessCard.getFieldList( 5 ).size() > 0 )
        {
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 5 ) )
            {
                String value = StringUtils2.bytesToStringSafe( item.fieldValue );
                if ( !value.trim().equals( "" ) )
                {
                    NameCardDetailAdapter.InfoItem cardInfoItem = new NameCardDetailAdapter.InfoItem( 5,
                            AppUtils.getString( R.string.name_card_item_title_tel ), value );
                    state.infoItems.add( cardInfoItem );
                }
            }
        }
        // 电子邮件
        if ( state.businessCard.getFieldList( 6 ).size() > 0 )
        {
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 6 ) )
            {
                String value = StringUtils2.bytesToStringSafe( item.fieldValue );
                if ( !value.trim().equals( "" ) )
                {
                    NameCardDetailAdapter.InfoItem cardInfoItem = new NameCardDetailAdapter.InfoItem( 6,
                            AppUtils.getString( R.string.name_card_item_title_email ), value );
                    state.infoItems.add( cardInfoItem );
                }
            }
        }
        // 其他名片信息
        if ( state.businessCard.getFieldList( 7 ).size() > 0 )
        {
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 7 ) )
            {
                // Type 7 rows use the card's own field name as the title instead of a fixed
                // resource string.
                String title = StringUtils2.bytesToStringSafe( item.fieldName );
                String value = StringUtils2.bytesToStringSafe( item.fieldValue );
                if ( !value.trim().equals( "" ) )
                {
                    NameCardDetailAdapter.InfoItem cardInfoItem = new NameCardDetailAdapter.InfoItem( 7,
                            title, value );
                    state.infoItems.add( cardInfoItem );
                }
            }
        }
        // 公司地址
        if ( state.businessCard.getFieldList( 101 ).size() > 0 )
        {
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 101 ) )
            {
                String value = StringUtils2.bytesToStringSafe( item.fieldValue );
                if ( !value.trim().equals( "" ) )
                {
                    NameCardDetailAdapter.InfoItem cardInfoItem = new NameCardDetailAdapter.InfoItem( 101,
                            AppUtils.getString( R.string.name_card_item_title_address ), value );
                    state.infoItems.add( cardInfoItem );
                }
            }
        }
        // 公司网址
        if ( state.businessCard.getFieldList( 103 ).size() > 0 )
        {
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 103 ) )
            {
                String value = StringUtils2.bytesToStringSafe( item.fieldValue );
                if ( !value.trim().equals( "" ) )
                {
                    NameCardDetailAdapter.InfoItem cardInfoItem = new NameCardDetailAdapter.InfoItem( 103,
                            AppUtils.getString( R.string.name_card_item_title_website ), value );
                    state.infoItems.add( cardInfoItem );
                }
            }
        }
        // 备注
        if ( state.businessCard.getFieldList( 102 ).size() > 0 )
        {
            for ( WwBusinesscard.FieldInfo item : state.businessCard.getFieldList( 102 ) )
            {
                String value = StringUtils2.bytesToStringSafe( item.fieldValue );
                if ( !value.trim().equals( "" ) )
                {
                    NameCardDetailAdapter.InfoItem cardInfoItem = new NameCardDetailAdapter.InfoItem( 102,
                            AppUtils.getString( R.string.name_card_item_title_comment ), value );
                    state.infoItems.add( cardInfoItem );
                }
            }
        }

        // Rebinds the whole list, so the header and info rows replace the previous ones. Comments
        // stay as they are in state.
        state.adapter.bindData( buildDataList() );

        // updateView refreshes the comment hints, which include state.name.
        updateView();
    }

    /**
     * 加载评论列表
     */
    private void loadCommentList()
    {
        Logger.v( "NameCardDetailActivity", "NameCardDetailActivity.updateData_commentList " );
        // Comments arrive in CommentListCallback. This method is called at start, after every card
        // update and by the first-enter retry.
        BusinessCardManager.getInstance().loadComments( state.businessCard.getBusinessCardId(), listeners.commentListCallback );
    }

    /**
     * 获取名片提供者
     */
    private void loadSupplyUser()
    {
        // 没有分享信息时直接返回
        if ( state.businessCard.requestSharedBusinessCardInfo() == null
                || state.businessCard.requestSharedBusinessCardInfo().userinfo == null )
        {
            // Without share info, isOwnCard and isAdmin keep their false defaults. The top bar
            // then offers only forwarding, and comment deletion is limited to each comment's
            // author.
            return;
        }
        long vid = state.businessCard.requestSharedBusinessCardInfo().userinfo.vid;
        // 判断名片提供者是否为当前用户
        state.isOwnCard = vid == AccountManager.getVid();
        // The sharer is then looked up with scene 4, and SupplyUserCallback handles the result.
        state.isAdmin = AccountManager.isAdmin();
        // 获得名片提供者
        UserManager.getUsersByIdWithScene( new long[]{ vid }, 4, 0,
                listeners.supplyUserCallback );
    }

    /**
     * 显示转发、编辑和删除列表
     *
     * @param anchorView 菜单的锚点
     */
    private void showMoreMenu( View anchorView )
    {
        // The items and the listener are set again on every show, then the popup opens under the
        // top bar button.
        setupMoreMenu();
        views.moreMenu.showBelow( anchorView );
    }

    private void setupMoreMenu()
    {
        views.moreMenu.setOnItemClickListener( new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id )
            {
                // The id delivered here is the third DropdownItem argument: 256 forwards, 257
                // edits, 258 asks to delete.
                switch ( (int) id )
                {
                    case 256:
                    {
                        shareToWework();
                    }
                    break;
                    case 257:
                    {
                        startEditCard();
                    }
                    break;
                    case 258:
                    {
                        confirmDeleteCard();
                    }
                    break;
                    default:
                        break;
                }
            }
        } );

        List<DropdownPopup.DropdownItem> moreMenuItems = new ArrayList<>();
        moreMenuItems.add( new DropdownPopup.DropdownItem( R.drawable.drop_down_list_share_item,
                AppUtils.getString( R.string.nc_forward ), 256 ) );
        moreMenuItems.add( new DropdownPopup.DropdownItem( R.drawable.drop_down_list_modify_department_item,
                AppUtils.getString( R.string.menu_edit ), 257 ) );
        moreMenuItems.add( new DropdownPopup.DropdownItem( R.drawable.drop_down_list_delete_department_item,
                AppUtils.getString( R.string.menu_delete ), 258 ) );

        views.moreMenu.setData( moreMenuItems );
    }

    /**
     * 启动名片编辑界面
     */
    private void startEditCard()
    {
        String url = StringUtils2.bytesToStringSafe( state.businessCard.getImageInfo().imageUrl );
        // The edit screen receives the card, its image URL and mode 2. It returns through request
        // code 4355 to handleEditResult.
        AppUtils.startActivitySafely( this, 4355, NameCardEditActivity.newIntent( this, state.businessCard, url, 2 ) );
    }

    /**
     * 显示确认删除名片的对话框
     */
    private void confirmDeleteCard()
    {
        // Only the positive Delete button acts. Cancel or dismissing the dialog leaves the card
        // shared.
        DialogUtil.showSimpleDialog( NameCardDetailActivity.this,
                AppUtils.getString( R.string.nc_delete_card_tips ),
                null,
                AppUtils.getString( R.string.delete ),
                AppUtils.getString( R.string.cancel ),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        switch ( which )
                        {
                            case DialogInterface.BUTTON_POSITIVE:
                            {
                                unshareCard();
                            }
                            break;
                            default:
                                break;
                        }
                    }
                } );
    }

    /**
     * 撤销名片分享，成功后关闭当前界面
     */
    private void unshareCard()
    {
        // On errorCode 0 the screen closes with no result set. Any other code is only logged, and
        // the screen stays open.
        BusinessCardManager.getInstance().unshareCard( state.businessCard.getBusinessCardId(), new BusinessCardManager.CardResultCallback()
        {
            @Override
            public void onResult( int errorCode, BusinessCard card )
            {
                Logger.d( "NameCardDetailActivity", "unshareWallNameCard",
                        errorCode, card != null );
                if ( errorCode == 0 )
                {
                    finish();
                }
            }
        } );
    }

    /**
     * 转发名片（选择会话）
     */
    private void shareToWework()
    {
        // Opens the conversation picker with request code 0x1101 and a share text built from
        // state.name. The chosen targets come back in handleShareResult.
        SelectFactory.startMsgForwardSelect( NameCardDetailActivity.this, 0x1101, 4, 0L, 0L,
                "", "", AppUtils.getString( R.string.nc_share_to_wework_template, state.name ), null );
    }

    /**
     * Runs only for RESULT_OK. The link is created asynchronously: onShareStart shows a progress
     * dialog. Then either onError hides it and shows a failure toast, or onShareReady builds a
     * message of type 13 from the link and forwards it to the targets carried in data.
     */
    private void handleShareResult( int resultCode, final Intent data )
    {
        if ( resultCode == RESULT_OK )
        {
            BusinessCardManager.getInstance().shareCardAsLink( state.businessCard, new BusinessCardManager.ShareCallback()
            {

                @Override
                public void onError( int errorCode, int iReqType )
                {
                    Logger.w( "NameCardDetailActivity",
                            "handleShareByForwardMessage onError errorcode=",
                            errorCode,
                            iReqType );
                    dismissProgress();
                    ToastUtil.showIconToast( AppUtils.getString( R.string.common_share_fail ), R.drawable.icon_fail );
                }

                @Override
                public void onShareReady( final WwRichmessage.LinkMessage link )
                {
                    Logger.w( "NameCardDetailActivity",
                            "handleShareByForwardMessage onComplete link=",
                            StringUtil3.toLogString( link.linkUrl ) );

                    // The link can arrive after the user has left. Returning here avoids showing
                    // dialogs or starting a forward on a finishing activity; the progress dialog
                    // is not dismissed in that case.
                    if ( isDestroyed() || isFinishing() )
                    {
                        return;
                    }
                    dismissProgress();
                    MessageItem2 messageItem2 = MessageItem2.createFromMessage( MessageManager.buildMessage( 13, link ) );

                    // forwardMessage reports success as a boolean. A success also reports one
                    // card_mobile_share_msg count.
                    if ( MessageManager.forwardMessage( NameCardDetailActivity.this, data, messageItem2 ) )
                    {
                        // 上报
                        StatisticsUtil.reportKv( 78502870, "card_mobile_share_msg", 1 );
                        ToastUtil.showIconToast( AppUtils.getString( R.string.colleague_post_share_succ ),
                                com.tencent.R.drawable.icon_success );
                    }
                    else
                    {
                        ToastUtil.showIconToast( AppUtils.getString( R.string.colleague_post_share_fail ),
                                R.drawable.icon_fail );
                    }
                }

                @Override
                public void onShareStart()
                {
                    Logger.w( "NameCardDetailActivity", "handleShareByForwardMessage onStartRequestUrl" );
                    showProgress( AppUtils.getString( R.string.common_share_loading ) );
                }


            } );
        }
    }

    /**
     * Handles the result of startEditCard. A cancel or a missing intent leaves everything
     * unchanged.
     */
    private void handleEditResult( int resultCode, final Intent data )
    {
        if ( RESULT_OK != resultCode || data == null )
        {
            return;
        }

        // The edited card replaces businessCard, and the image, fields and owner are reloaded from
        // it. The observer stays registered on the original instance, and comments are not
        // reloaded here.
        state.businessCard = data.getParcelableExtra( "key_name_card_data" );
        loadCardImage();
        bindCardFields();
        loadOwnerUser( state.businessCard.getBusinessVids() );
    }

    /**
     * Fetches the owner for the first vid. Once the owner is known, the header is rebuilt with the
     * users so the adapter can show owner actions. Until this succeeds, ownerUser stays null.
     */
    private void loadOwnerUser( long[] vids )
    {
        if ( vids == null || vids.length == 0 )
        {
            return;
        }
        UserManager.getUsersByIdWithTwoScenes( new long[]{ vids[ 0 ] },
                17, state.businessCard.getBusinessCardId().gid,
                state.businessCard.getBusinessCardId().id, new IGetUserByIdCallback()
                {
                    @Override
                    public void onResult( int err, User[] users )
                    {
                        Logger.v( "NameCardDetailActivity", "NameCardDetailActivity.onResult err: " + err );
                        // The error code is only logged. A non-empty users array is used even when
                        // err is non-zero.
                        if ( users == null || users.length == 0 )
                        {
                            return;
                        }

                        // A user without info is ignored, leaving the header and ownerUser
                        // unchanged.
                        if ( users[ 0 ].getInfo() != null )
                        {
                            state.headerItem = new NameCardDetailAdapter.CardInfoItem( state.name,
                                    state.corpName, state.position, users );
                            state.adapter.bindData( buildDataList() );
                            // sendMessage, callUserByVoip and addFriend act on this ownerUser.
                            state.ownerUser = users[ 0 ];
                        }
                    }
                } );
    }

    // Activity回调方法，用于处理：
    // - 转发名片
    // - 编辑名片
    @Override
    protected void onActivityResult( int requestCode, int resultCode, final Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        // The request codes match those used by shareToWework (0x1101) and startEditCard (4355).
        // Other codes are ignored.
        if ( requestCode == 0x1101 )
        {
            // 处理转发名片结果
            handleShareResult( resultCode, data );
        }
        else if ( requestCode == 4355 )
        {
            handleEditResult( resultCode, data );
        }
    }

    /**
     * Hides the keyboard whenever the screen comes back, for example when returning from the image
     * viewer or the edit screen.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // 当前界面被恢复时，关闭键盘
        AppUtils.hideKeyboard( this );
    }

    @Override
    public void onTopBarViewButtonClicked( View sender, int buttonId )
    {
        switch ( buttonId )
        {
            case 1:
                finish();
                break;
            // updateView draws button 8 as a more icon for the sharer or an admin and as a share
            // icon for everyone else, so this branch matches what the icon shows.
            case 8:
            {
                if ( state.isOwnCard || state.isAdmin )
                {
                    // 展示更多菜单
                    showMoreMenu( sender );
                }
                else
                {
                    shareToWework();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void finish()
    {
        // overridePendingTransition must follow super.finish to apply to the closing transition.
        // It reuses the pair from the intent.
        super.finish();
        AppUtils.hideKeyboard( this );
        overridePendingTransition( state.enterAnim, state.exitAnim );
    }


    private void deleteComment( WwBusinesscard.SharedCardComment comment )
    {
        // The result arrives in DeleteCommentCallback, which removes the matching comment from
        // state.
        BusinessCardManager.getInstance().deleteComment( state.businessCard.getBusinessCardId(), comment.commentId, listeners.deleteCommentCallback );
    }

    /**
     * 检查当前用户和名片提供者是否属于同一企业，同一企业才可以评论。
     */
    private void checkIsSameCorp()
    {
        // Decides canComment. The feature flag forces it off. Missing share info or user info
        // leaves the false default in place and is only logged.
        if ( CardUtils.FeatureFlags.commentDisabled )
        {
            state.canComment = false;
        }
        else
        {
            WwBusinesscard.SharedBusinessCard shareInfo = state.businessCard.requestSharedBusinessCardInfo();
            // 缺少分享信息时只记录warning
            if ( shareInfo == null )
            {
                Logger.w( "NameCardDetailActivity", "NameCardDetailActivity.checkIsCurrentUserAndCardSupplyInSameCorp SharedBusinessCard is null" );
                return;
            }
            if ( shareInfo.userinfo == null )
            {
                Logger.w( "NameCardDetailActivity", "NameCardDetailActivity.checkIsCurrentUserAndCardSupplyInSameCorp userinfo is null" );
                return;
            }
            // 根据userinfo查找user
            UserManager.getUsersByIdWithScene( new long[]{ shareInfo.userinfo.vid }, 4, 0,
                    new IGetUserByIdCallback()
                    {
                        @Override
                        public void onResult( int err, User[] users )
                        {
                            // A failed or empty lookup leaves canComment unchanged.
                            if ( err != 0 || users == null || users.length == 0 )
                            {
                                return;
                            }
                            // Comments are allowed only when the sharer's corp id equals the
                            // current account's corp id.
                            if ( users[ 0 ].getCorpId() == AccountManager.getCorpId() )
                            {
                                state.canComment = true;
                            }
                            else
                            {
                                state.canComment = false;
                            }
                            // The rebuild adds or drops the comment header and the comments, and
                            // updateView shows or hides the input bar to match.
                            state.adapter.bindData( buildDataList() );
                            updateView();
                        }
                    } );
        }
    }

    /**
     * 发送评论
     *
     * @param text 评论内容
     */
    private void sendComment( String text )
    {
        // Blank text is ignored, so every caller can pass raw input. The comment carries the
        // current user's vid, the text as bytes from String.getBytes with the platform default
        // charset, and the card id. The result lands in CreateCommentCallback.
        if ( text == null
                || text.trim().equals( "" ) )
        {
            return;
        }
        WwBusinesscard.SharedCardComment scard = new WwBusinesscard.SharedCardComment();
        scard.userinfo = new WwBusinesscard.SharedUserInfo();
        scard.userinfo.vid = AccountManager.getVid();
        scard.content = text.getBytes();
        scard.cardId = state.businessCard.getBusinessCardId();
        BusinessCardManager.getInstance().addComment( scard, listeners.createCallback );
    }

    private void addFriend( User user )
    {
        // Passes source -1 here; the header row's add button in CardItemListener passes 106
        // instead.
        FriendAddVerifyActivity.startVerify( NameCardDetailActivity.this, user, -1, 0, 0x1102, 0 );
    }

    /**
     * 给用户发消息
     */
    private void sendMessage()
    {
        // Opens a chat with the owner. The callback passes the conversation type and draft to
        // ConversationEngine.checkConversationErrorCode, with the owner as the only user.
        MessageListActivity.startActivityByUser( state.ownerUser, new MessageListActivity.OnResultCallback()
        {
            @Override
            public void onResult( int convType, String draft )
            {
                ConversationEngine.checkConversationErrorCode(
                        NameCardDetailActivity.this,
                        convType,
                        draft,
                        false,
                        new User[]{ state.ownerUser } );
            }
        }, true, 1 );
    }

    /**
     * 给用户打VOIP电话
     */
    private void callUserByVoip()
    {
        // Requires ownerUser from loadOwnerUser. Before that arrives, the call does nothing.
        final User user = state.ownerUser;
        if ( user == null )
        {
            return;
        }
        // isOutFriend users count as external at once. Other users are checked by corp id below.
        boolean isExternalUser = user.isOutFriend();

        if ( !isExternalUser )
        {
            try
            {
                // A user from another corp also counts as external. When shouldFilter is set and
                // the member filter rejects the contact, the call stops.
                final ContactModels.ContactItem2 contactItem = ContactModels.ContactItem2.of( user );
                isExternalUser = contactItem.getCorpId() != AccountManager.getCorpId();
                final ConversationEngine.MemberFilter memberFilter = PhoneCallHelper.getMemberFilter( this );
                if ( contactItem.shouldFilter() && memberFilter.filterMember( contactItem, isExternalUser ) )
                {
                    return;
                }
            }
            catch ( Exception e )
            {
            }
        }

        // External calls need open contacts enabled for the enterprise. Otherwise a notice dialog
        // is shown and nothing is dialled.
        if ( isExternalUser && !EnterpriseManager.isOpenContactsEnabled() )
        {
            DialogUtil.showSimpleDialog( this,
                    AppUtils.getString( R.string.voip_message_send_in_open_contacts_closed ),
                    null,
                    AppUtils.getString( R.string.common_ok ),
                    null, null );

            return;
        }

        // No new call starts while the phone is busy.
        if ( PhoneCallHelper.isCallBusy( this ) )
        {
            return;
        }

        CustomListDialog.ItemSelectionListener listener = new CustomListDialog.ItemSelectionListener()
        {
            @Override
            public void onItemSelected( MenuItem2 clickedItem )
            {
                if ( clickedItem == null )
                {
                    return;
                }

                int key = clickedItem.key;
                // Any key other than the audio string id means a video call.
                final boolean isVideoCall = key != R.string.voip_call_audio;

                // 上报点击了音/视频按钮
                StatisticsUtil.reportCount( StatisticsUtil.EmCountReportItem.SIGLE_PROFILE_FIRST_VOIP_CLICK, 1 );

                // The participants are the current user first and the owner second.
                List<Long> vids = new ArrayList<Long>();
                vids.add( AccountManager.getVid() );
                vids.add( user.getRemoteId() );

                // Session 1 is the default, and 2 is used when User.isWeixinXidUser accepts the
                // owner's remote id. VoipManager.canStartCall decides whether that session may
                // start.
                int voipCallSession = 1;
                if ( User.isWeixinXidUser( user.getRemoteId() ) )
                {
                    voipCallSession = 2;
                }

                if ( !VoipManager.canStartCall( voipCallSession ) )
                {
                    return;
                }

                VoipManager.getInstance().startOutCall( NameCardDetailActivity.this,
                        99L, PhoneCallHelper.getCallType( false, isVideoCall ), false, vids );
            }
        };

        // The listener is invoked directly with the audio item, so on this path the key equals
        // R.string.voip_call_audio, isVideoCall is false and the call is an audio call.
        String audioName = AppUtils.getString( R.string.voip_call_audio );
        MenuItem2 audioItem = new MenuItem2( audioName, R.string.voip_call_audio );
        listener.onItemSelected( audioItem );
    }

    private void checkVoipPermission()
    {
        // Runs the send permission check for the owner, and only then starts callUserByVoip from
        // the loaded callback.
        ConversationEngine.checkSendPermissionForUsers( this, AppUtils.singletonList( state.ownerUser ), new ContactModels.OnLoadedListener()
        {
            @Override
            public void onLoaded()
            {
                callUserByVoip();
            }
        } );
    }

    /**
     * 构造需要显示的数据列表：
     * - 用户名片信息
     * - 其他名片信息
     * - 评论头部和评论列表（可以评论时）
     * - 填充符
     *
     * @return 数据列表
     */
    private List<NameCardDetailAdapter.Item> buildDataList()
    {
        // Refills the one list object kept in state.dataList instead of creating a new one, so any
        // earlier return value changes too. Order: the header when non-empty, the info rows, the
        // comment header and comments only when canComment, and the blank bottom item last.
        if ( state.dataList == null )
        {
            state.dataList = new ArrayList<>();
        }
        else
        {
            state.dataList.clear();
        }

        // header
        if ( state.headerItem != null && !state.headerItem.isEmpty() )
        {
            state.dataList.add( state.headerItem );
        }

        // 其他信息
        if ( state.infoItems != null )
        {
            for ( NameCardDetailAdapter.Item item : state.infoItems )
            {
                state.dataList.add( item );
            }
        }

        if ( state.canComment )
        { // 如果可以评论，把评论头部加入到列表
            state.dataList.add( state.commentHeaderItem );

            // Sorting happens in place on state.comments, so after any rebuild that list is
            // ordered oldest first.
            if ( !state.comments.isEmpty() )
            {
                // 按创建时间对评论列表进行排序
                Collections.sort( state.comments, new Comparator()
                {
                    @Override
                    public int compare( Object lhs, Object rhs )
                    {
                        return compareItems( (NameCardDetailAdapter.Item) lhs, (NameCardDetailAdapter.Item) rhs );
                    }

                    public int compareItems( NameCardDetailAdapter.Item o1, NameCardDetailAdapter.Item o2 )
                    {
                        NameCardDetailAdapter.CommentItem item1 = (NameCardDetailAdapter.CommentItem) o1;
                        NameCardDetailAdapter.CommentItem item2 = (NameCardDetailAdapter.CommentItem) o2;
                        // Subtracts creation times: 50 against 100 gives -50, so the comment
                        // created at 50 comes first.
                        return item1.getComment().createTime - item2.getComment().createTime;
                    }
                } );

                int i = 0;
                int max = state.comments.size();

                for ( ; i < state.comments.size() && i < max; ++i )
                {
                    state.dataList.add( state.comments.get( i ) );
                }
            }
        }

        // 方便UI调整底部空间，使得内容能完全显示
        state.dataList.add( state.bottomItem );

        return state.dataList;
    }

    /**
     * 根据当前的状态更新UI：
     * - 按钮
     * - 输入框（评论、标签）
     */
    public void updateView()
    {
        // 更新按钮
        if ( state.isOwnCard || state.isAdmin )
        {
            // The sharer or an admin gets the more menu icon. Everyone else gets the share icon,
            // whether or not they can comment.
            views.topBarView.setButton( 8, R.drawable.top_bar_btn_more, 0 );

        }
        else
        {
            if ( state.canComment )
            {
                // 可以评论，展示转发按钮
                views.topBarView.setButton( 8, R.drawable.ic_topbar_share_icon, 0 );
            }
            else
            {
                // 不能评论，展示转发按钮
                views.topBarView.setButton( 8, R.drawable.ic_topbar_share_icon, 0 );
            }
        }

        // 评论
        if ( state.canComment )
        {
            // The input bar follows canComment, which checkIsSameCorp sets.
            views.inputContainer.setVisibility( View.VISIBLE );
        }
        else
        {
            views.inputContainer.setVisibility( View.GONE );
        }
        // 更新输入框提示语
        if ( state.name != null && !state.name.equals( "" ) )
        {
            // The hint names the card holder when a name is known and falls back to a generic hint
            // otherwise.
            views.input.setHint( AppUtils.getString( R.string.nc_comment_input_hint_2, state.name ) );
        }
        else
        {
            views.input.setHint( AppUtils.getString( R.string.nc_comment_input_hint_3 ) );
        }
        // The send button is visible only while the keyboard is up. With blank trimmed text it
        // stays visible but is disabled at 40% opacity.
        if ( state.inputActive )
        {
            views.sendButton.setVisibility( View.VISIBLE );
            if ( views.input.getText().toString().trim().equals( "" ) )
            {
                views.sendButton.setAlpha( 0.4f );
                views.sendButton.setEnabled( false );
            }
            else
            {
                views.sendButton.setAlpha( 1.0f );
                views.sendButton.setEnabled( true );
            }
        }
        else
        {
            views.sendButton.setVisibility( View.INVISIBLE );
        }

        // 标签输入框
        if ( state.name != null && !state.name.equals( "" ) )
        {
            // The tag input uses the same hint rule as the comment input.
            views.tagInputView.getEditText().setHint( AppUtils.getString( R.string.nc_comment_input_hint_2, state.name ) );
        }
        else
        {
            views.tagInputView.getEditText().setHint( AppUtils.getString( R.string.nc_comment_input_hint_3 ) );
        }
    }

    /**
     * 每次图片发生变化，需要做相应的改动：
     * - 图片大小、图片容器大小
     * - 名片容器总高度
     *
     * 该函数依赖displayBitmap，displayBitmap为空时不做处理
     */
    private void updateCardImageLayout()
    {
        // Example: a 1080 px wide screen gives maxWidth 1000, and a 1000x600 displayBitmap gives
        // maxHeight 600. With margin 10 and padding 8, maxOffset is 20 + 600 + 16 = 636. With
        // initHeight 120, the image width is 1000*120/600 = 200 and finalScale is 600/120 = 5.0.
        if ( state.displayBitmap == null )
        {
            return;
        }

        // 图片的最大宽度
        int maxWidth = getResources().getDisplayMetrics().widthPixels - 80;
        // 图片的最大高度
        int maxHeight = (int) ( 1.0f * maxWidth * state.displayBitmap.getHeight() / state.displayBitmap.getWidth() );
        // 图片容器的最大高度
        int maxOffset = AppUtils.getDimensionPixelSize( R.dimen.nc_detail_card_image_margin ) * 2
                + maxHeight + AppUtils.getDimensionPixelSize( R.dimen.nc_detail_card_image_container_padding ) * 2;
        // 图片的初始高度
        int initHeight = AppUtils.getDimensionPixelSize( R.dimen.nc_detail_card_image_init_height );
        // 初始高度下图片的宽度
        int newWidth = (int) ( 1.0f * state.displayBitmap.getWidth() * initHeight / state.displayBitmap.getHeight() );
        // 最大高度与初始高度的比例
        float finalScale = maxHeight * 1.0f / initHeight;

        // 设置名片容器大小
        views.cardContainer.setViews( views.cardValueList, views.cardImageContainer, finalScale, maxOffset );

        // 名片图片大小
        ViewGroup.LayoutParams params = views.cardImage.getLayoutParams();
        // Only the width is set here; the height comes from the layout. The container adds the
        // padding on both sides of each.
        params.width = newWidth;
        views.cardImage.setLayoutParams( params );
        views.cardImage.setImageBitmap( state.displayBitmap );

        // 同时设置图片容器大小
        int padding = AppUtils.getDimensionPixelSize( R.dimen.nc_detail_card_image_container_padding );
        ViewGroup.LayoutParams containerParams = views.cardImageContainer.getLayoutParams();
        // Continuing the example, a 200 px image plus padding 8 on each side gives a 216 px
        // container, so the pivot set below is 108.
        containerParams.width = params.width + padding * 2;
        containerParams.height = params.height + padding * 2;
        views.cardImageContainer.setLayoutParams( containerParams );

        // 设置名片容器的中心位置
        views.cardContainer.setImagePivotX( containerParams.width / 2 );
    }

    /**
     * Launch options for createIntent. The defaults match those in UiState.
     */
    public static final class IntentParams
    {
        // 名片对象
        public BusinessCard cardData = null;
        // 是否需要播放入场动画
        public boolean needAnimation = false;
        // 入场动画
        public int enterAnim = R.anim.common_slide_right_in;
        // 出场动画
        public int exitAnim = R.anim.common_slide_right_out;
        // 是否是创建后第一次进入
        public boolean isFirstEnter = false;
    }

    static class UiState
    {

        // 显示用的图片，竖向图片已旋转为横向
        Bitmap displayBitmap = null;
        // 按后台角度旋转后的图片
        Bitmap rotatedBitmap = null;

        /**
         * The current card, replaced by handleEditResult and NameCardObserver.
         */
        BusinessCard businessCard = null;
        // 注册了观察者的名片
        BusinessCard observedCard = null;

        NameCardDetailAdapter adapter = null;

        // 名片持有人信息
        NameCardDetailAdapter.CardInfoItem headerItem = null;
        // 名片信息（除了持有人姓名、公司和头衔外的其他信息）列表
        List<NameCardDetailAdapter.Item> infoItems = null;
        // 评论列表
        List<NameCardDetailAdapter.Item> comments = new ArrayList<>();
        // 评论头部
        NameCardDetailAdapter.CommentHeaderItem commentHeaderItem = new NameCardDetailAdapter.CommentHeaderItem();
        NameCardDetailAdapter.ExpandCommentsItem commentEmptyItem = new NameCardDetailAdapter.ExpandCommentsItem();
        // 名片信息提供者
        NameCardDetailAdapter.UploadCardItem supplyUserItem = new NameCardDetailAdapter.UploadCardItem();
        /**
         * Blank row that buildDataList always adds last. Scrolls to the last position land on it.
         */
        final NameCardDetailAdapter.Item bottomItem = new NameCardDetailAdapter.BlankItem();

        /**
         * Reused by buildDataList, which clears and refills it.
         */
        List<NameCardDetailAdapter.Item> dataList = new ArrayList<>();
        int itemPosition = 0;
        NameCardDetailAdapter.CommentAddItem emptyItem = new NameCardDetailAdapter.CommentAddItem();
        NameCardDetailAdapter.CommentInputItem inputItem = new NameCardDetailAdapter.CommentInputItem();

        // 名片姓名
        String name = "";
        // 名片所在公司
        String corpName = "";
        // 名片头衔
        String position = "";
        /**
         * Set by loadOwnerUser; null until that lookup succeeds.
         */
        User ownerUser = null;
        // 是否显示名片提供者
        boolean showSupplyInfo = true;
        // 名片提供者是否为当前用户
        boolean isOwnCard = false;
        /**
         * Set only in loadSupplyUser.
         */
        boolean isAdmin = false;
        // 是否可以评论
        boolean canComment = false;

        // 输入框激活
        boolean inputActive = false;

        // 是否需要入场动画
        boolean needAnimation = false;
        // 是否是创建后第一次进入，此时评论列表为空会延时重新拉取
        boolean isFirstEnter = false;

        // 入场动画
        int enterAnim = R.anim.common_slide_right_in;
        int exitAnim = R.anim.common_slide_right_out;


    }

    /**
     * View references, all null until initUI assigns them.
     */
    static class ViewHolder
    {
        KeyboardListenerRelativeLayout keyboardLayout = null;
        TopBarView topBarView = null;

        RecyclerView cardValueList = null;

        NameCardRelativeLayout cardContainer = null;
        PhotoImageView cardImage = null;
        View cardImageContainer = null;

        View inputContainer = null;
        EditText input = null;
        View sendButton = null;

        // 更多菜单
        DropdownPopup moreMenu = null;

        // 标签输入框
        TagInputView tagInputView = null;
        // 标签输入框右侧的删除按钮
        View deleteTagButton = null;
        // 标签输入框右侧的提交按钮
        View commitButton = null;
        // 包括输入框、删除按钮、提交按钮的一个大布局
        View tagInputContainer = null;
        // 标签推荐
        TagRecommendView tagRecommendView = null;


        // 入场动画
        AnimatorSet slideAnimator = null;
    }

    /**
     * Holds one instance of each listener, so the same object that was added can later be removed,
     * as onDestroy does with the observer.
     */
    class ListenerHolder
    {
        // 创建评论结果回调
        CreateCommentCallback createCallback = new CreateCommentCallback();
        // 删除评论结果回调
        DeleteCommentCallback deleteCommentCallback = new DeleteCommentCallback();
        // 键盘监听器
        KeyboardStateListener keyboardListener = new KeyboardStateListener();
        // 评论列表结果回调
        CommentListCallback commentListCallback = new CommentListCallback();
        // 输入事件回调：
        // - 发送键盘的done事件
        EditorActionListener editorListener = new EditorActionListener();
        // 名片修改监听器
        NameCardObserver observer = new NameCardObserver();
        CardItemListener itemListener = new CardItemListener();
        SupplyUserCallback supplyUserCallback = new SupplyUserCallback();
        CardScrollListener scrollListener = new CardScrollListener();
        InputTextWatcher textWatcher = new InputTextWatcher();
        TagRecommendListener tagListener = new TagRecommendListener();
    }

    /**
     * Reacts to the root layout's keyboard events. Per the labels below, -3 is reported when the
     * keyboard shows and -2 when it hides.
     */
    class KeyboardStateListener implements KeyboardListenerRelativeLayout.OnKeyboardStateChangedListener
    {
        @Override
        public void onKeyboardStateChanged( int type )
        {
            switch ( 2 )
            {
                case 1:
                    switch ( type )
                    {
                        // 弹出键盘
                        case -3:
                        {
                            if ( !state.inputItem.isEditing() )
                            {
                                state.inputItem.setEditing( true );
                                state.adapter.notifyItemChanged( state.itemPosition );
                            }
                        }
                        break;
                        // 关闭键盘
                        case -2:
                        {

                            if ( state.inputItem.isEditing() )
                            {
                                state.inputItem.setEditing( false );
                                state.adapter.notifyItemChanged( state.itemPosition );
                            }
                        }
                        break;
                        default:
                            break;
                    }
                    break;
                // When the keyboard shows, the container animates to status 1, the list scrolls to
                // its last row so the input bar is not hidden, and inputActive turns the send
                // button on. When it hides, the input bar is made visible and unfocused, but the
                // updateView call right after hides it again when canComment is false.
                case 2:
                    switch ( type )
                    {
                        // 弹出键盘
                        case -3:
                        {
                            views.cardContainer.animateToStatus( 1 );
                            // 滑动到尾部，不然用户在底部看不到输入栏
                            views.cardValueList.scrollToPosition( state.dataList.size() - 1 );
                            // 输入栏激活
                            state.inputActive = true;
                            updateView();
                        }
                        break;
                        // 关闭键盘
                        case -2:
                        {
                            views.inputContainer.setVisibility( View.VISIBLE );
                            views.input.clearFocus();
                            // 输入栏取消激活
                            state.inputActive = false;
                            updateView();
                        }
                        break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles each comment list load. Only errorCode 0 does anything.
     */
    class CommentListCallback implements IGetSharedCardCommentListCallback
    {

        @Override
        public void onResult( int errorCode,
                              byte[] commentListData, byte[] param )
        {
            Logger.v( "NameCardDetailActivity", "IGetSharedCardCommentListCallbackImpl.onResult errorCode: " + errorCode );
            if ( errorCode == 0 )
            {
                // Right after the card is created, the list can come back empty. While
                // isFirstEnter is set, each empty result schedules another load 500 ms later on
                // the input view. The first non-empty result clears the flag.
                if ( state.isFirstEnter )
                {
                    // 第一次拉取没有评论时，延时500ms再重新拉取一次
                    if ( commentListData == null || commentListData.length == 0 )
                    {
                        Logger.v( "NameCardDetailActivity", "IGetSharedCardCommentListCallbackImpl.onResult first enter, comment is null" );
                        if ( views.input != null )
                        {
                            views.input.postDelayed( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    loadCommentList();
                                }
                            }, 500 );
                        }
                    }
                    else
                    {
                        Logger.v( "NameCardDetailActivity", "IGetSharedCardCommentListCallbackImpl.onResult first enter, comment is not null, ok" );
                        // 拉取到评论后置为false，不再重复拉取
                        state.isFirstEnter = false;
                    }
                }
                // Unparseable data is logged and leaves the current comments untouched, as does a
                // null list or a null comment array.
                WwBusinesscard.SharedCardCommentList commentList = null;
                if ( commentListData != null )
                {
                    try
                    {
                        commentList = WwBusinesscard.SharedCardCommentList.parseFrom( commentListData );
                    }
                    catch ( Throwable e )
                    {
                        Logger.v( "NameCardDetailActivity", "IGetSharedCardCommentListCallbackImpl.onResult parseException ", e );
                    }

                    if ( commentList != null && commentList.comment != null )
                    {
                        Logger.v( "NameCardDetailActivity", "IGetSharedCardCommentListCallbackImpl.onResult commentList size: " + commentList.comment.length );
                        // Rebuilds the comments from scratch, walking the array from the end. With
                        // 4 comments, items are created for i = 3, 2, 1, 0, and the second
                        // argument i % 3 gives 0, 2, 1, 0. buildDataList then re-sorts them by
                        // creation time.
                        state.comments.clear();
                        if ( commentList.comment.length != 0 )
                        {
                            int i = commentList.comment.length - 1;
                            while ( i >= 0 )
                            {
                                state.comments.add( new NameCardDetailAdapter.CommentItem( commentList.comment[ i ], i % 3 ) );
                                i--;
                            }
                        }
                        state.adapter.bindData( buildDataList() );
                    }
                }
            }
        }
    }

    ;

    /**
     * Handles IME actions for views with the id R.id.input, from the bottom bar or from adapter
     * rows.
     */
    class EditorActionListener implements TextView.OnEditorActionListener
    {

        @Override
        public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
        {
            Logger.v( "NameCardDetailActivity", "OnEditorActionListenerImpl.onEditorAction actionId: " + actionId );

            switch ( v.getId() )
            {
                // 评论
                case R.id.input:
                {
                    switch ( actionId )
                    {
                        // SEND and DONE both send non-blank text, hide the keyboard and consume
                        // the action by returning true. Blank text falls through to false, so the
                        // default handling runs.
                        case EditorInfo.IME_ACTION_SEND:
                        case EditorInfo.IME_ACTION_DONE:
                        {
                            String value = v.getText().toString().trim();
                            if ( !value.equals( "" ) )
                            {
                                sendComment( value );
                                AppUtils.hideSoftInput( v );
                                return true;
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
                break;
                default:
                    break;
            }
            return false;
        }
    }

    ;

    /**
     * Handles the server reply to sendComment.
     */
    class CreateCommentCallback implements ISharedCardCommentCallback
    {
        @Override
        public void onResult( int errorCode, byte[] data )
        {
            Logger.v( "NameCardDetailActivity", "CreateCommentCallback.onResult errorCode: " + errorCode );
            // On success the tag input is cleared first, even if the reply cannot be parsed below.
            if ( errorCode == 0 )
            {
                // 清空标签输入框
                views.tagInputView.clearData();

                // 添加到列表头
                try
                {
                    WwBusinesscard.SharedCardComment comment = WwBusinesscard.SharedCardComment.parseFrom( data );

                    // The second CommentItem argument cycles through 0, 1, 2. A new comment takes
                    // one less than the first item's value, wrapping -1 to 2, so after 0 comes 2,
                    // then 1, then 0. An empty list starts at 0.
                    if ( state.comments.isEmpty() )
                    {
                        // 添加
                        state.comments.add( new NameCardDetailAdapter.CommentItem( comment, 0 ) );
                    }
                    else
                    {
                        int index = ( (NameCardDetailAdapter.CommentItem) state.comments.get( 0 ) ).getIndex() - 1;
                        if ( index < 0 )
                        {
                            index = 2;
                        }
                        state.comments.add( 0, new NameCardDetailAdapter.CommentItem( comment, index ) );
                    }
                    // Clearing the text triggers InputTextWatcher and so updateView, which
                    // disables the send button.
                    views.input.setText( "" );
                    views.input.clearFocus();

                    // Rebinds, then scrolls to the last row, the blank bottom item, so the newest
                    // comments are in view.
                    state.adapter.bindData( buildDataList() );
                    // 立即滚动到底部
                    views.cardValueList.scrollToPosition( state.dataList.size() - 1 );
                }
                catch ( InvalidProtocolBufferNanoException e )
                {
                    // A bad reply is only printed, and the text stays in the input.
                    e.printStackTrace();
                }
            }
            else
            {
                // failure
                ToastUtil.showToast( R.string.nc_send_failure, Toast.LENGTH_SHORT );
            }
        }
    }

    /**
     * Handles the server reply to deleteComment.
     */
    class DeleteCommentCallback implements ISharedCardCommentCallback
    {
        @Override
        public void onResult( int errorCode, byte[] data )
        {
            Logger.v( "NameCardDetailActivity", "DelCommentCallback.onResult errorCode: " + errorCode );
            if ( errorCode != 0 )
            {
                // fail
                ToastUtil.showToast( R.string.nc_del_failure, Toast.LENGTH_SHORT );
            }
            else
            {
                try
                {
                    // The reply carries the deleted comment. The first item that
                    // CardUtils.isSameComment matches is removed.
                    WwBusinesscard.SharedCardComment deletedComment = WwBusinesscard.SharedCardComment.parseFrom( data );

                    for ( NameCardDetailAdapter.Item item : state.comments )
                    {
                        if ( CardUtils.isSameComment( ( (NameCardDetailAdapter.CommentItem) item ).getComment(), deletedComment ) )
                        {
                            state.comments.remove( item );
                            // Leaving the for-each right after remove keeps the iterator from
                            // continuing over a modified list, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                    state.adapter.bindData( buildDataList() );
                }
                catch ( Throwable e )
                {
                    // Parse errors and cast failures are only logged.
                    Logger.v( "NameCardDetailActivity", "DelCommentCallback.onResult " + e );
                }
            }
        }
    }

    /**
     * Routes row clicks by the adapter's row type and, inside a row, by the id of the clicked
     * view.
     */
    class CardItemListener implements NameCardDetailAdapter.ItemListener
    {
        @Override
        public void onItemClick3( int type, final int position, View clickedView, View itemView,
                                 final NameCardDetailAdapter.Item item )
        {
            switch ( type )
            {
                // 名片信息
                case 0:
                {
                    // Type 0 rows are InfoItems, and their data type is the field id that
                    // bindCardFields used.
                    final NameCardDetailAdapter.InfoItem cardInfoItem = (NameCardDetailAdapter.InfoItem) item;
                    if ( cardInfoItem != null )
                    {
                        switch ( cardInfoItem.getDataType() )
                        {
                            // 手机、座机
                            case 4:
                            // Mobile and landline numbers open the contact action sheet with the
                            // card's scene ids. Action type 6 is added ahead of 5 only when
                            // PstnCallManager.isPstnEnabledSingle.
                            case 5:
                            {
                                final SystemContactUtil.ContactDialogBuilder builder
                                        = new SystemContactUtil.ContactDialogBuilder(
                                        new UserSceneType( 17,
                                                state.businessCard.getBusinessCardId().gid, state.businessCard.getBusinessCardId().id ) );

                                builder.setScene( 2 );

                                if ( PstnCallManager.isPstnEnabledSingle() )
                                {
                                    builder.setActionTypes( new int[]{ 6, 5 } );
                                }
                                else
                                {
                                    builder.setActionTypes( new int[]{ 5 } );
                                }

                                builder.setPhoneNumber( cardInfoItem.getContent() );

                                SystemContactUtil.showContactActionSheet( NameCardDetailActivity.this, builder );
                            }
                            break;
                            // 电子邮件
                            case 6:
                            {
                                // Email opens a mail composer addressed to the value, using the
                                // header name. Nothing happens without a header item.
                                if ( state.headerItem != null )
                                {
                                    MailAppUtil.composeMailWithQqApp( NameCardDetailActivity.this,
                                            state.headerItem.getName(),
                                            cardInfoItem.getContent() );
                                }
                            }
                            break;
                            // 公司地址
                            case 101:
                            {
                                // The address text is geocoded. A result opens
                                // ShowLocationActivity at those coordinates, with the address text
                                // as both name and address. Any failure or empty result shows the
                                // location error toast.
                                final TencentSearch tencentSearch = new TencentSearch( NameCardDetailActivity.this );
                                final Address2GeoParam address = new Address2GeoParam();
                                final NameCardDetailAdapter.InfoItem addressItem = (NameCardDetailAdapter.InfoItem) item;
                                address.address( addressItem.getContent() );
                                tencentSearch.address2geo( address, new HttpResponseListener()
                                {
                                    @Override
                                    public void onSuccess( int s, BaseObject baseObject )
                                    {
                                        if ( baseObject != null )
                                        {
                                            Address2GeoResultObject obj = (Address2GeoResultObject) baseObject;
                                            if ( obj.result != null )
                                            {
                                                Logger.v( "NameCardDetailActivity", "OnItemClickListenerImpl.onSuccess " + obj.result.location.toString() );
                                                // 跳转到显示位置
                                                ShowLocationActivity.LaunchParams params = new ShowLocationActivity.LaunchParams();
                                                params.locationData = new LocationListManager.LocationData();
                                                params.locationData.setName( addressItem.getContent() );
                                                params.locationData.setAddress( addressItem.getContent() );
                                                params.locationData.setLatitude( obj.result.location.lat );
                                                params.locationData.setLongitude( obj.result.location.lng );
                                                NameCardDetailActivity.this.startActivity( ShowLocationActivity.createIntent( NameCardDetailActivity.this, params ) );
                                            }
                                            else
                                            {
                                                showLocationError();
                                            }
                                        }
                                        else
                                        {
                                            showLocationError();
                                        }
                                    }

                                    @Override
                                    public void onFailure( int s, String s1, Throwable throwable )
                                    {
                                        Logger.w( "NameCardDetailActivity", "OnItemClickListenerImpl.onFailure get location failure" );
                                        showLocationError();
                                    }

                                } );

                            }
                            break;
                            // 公司网址
                            case 103:
                            {
                                // UrlBuilder.normalizeUrl normalises the website before it opens
                                // in the in-app web page.
                                String url = UrlBuilder.normalizeUrl( cardInfoItem.getContent() );
                                JsWebActivity.startWebActivity( NameCardDetailActivity.this, "", url );
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
                break;
                case 2:
                {
                    // Type 2 rows hold three owner actions: message, a VoIP call after a
                    // permission check, and add friend.
                    switch ( clickedView.getId() )
                    {
                        case R.id.button1:
                            sendMessage();
                            break;
                        case R.id.button2:
                            checkVoipPermission();
                            break;
                        case R.id.button3:
                            addFriend( state.ownerUser );
                            break;
                        default:
                            break;
                    }
                }
                break;
                case 3:
                {
                    // Type 3 is the header row. Its first user is the owner once loadOwnerUser has
                    // supplied users.
                    switch ( clickedView.getId() )
                    {
                        case R.id.add_contact_btn:
                        {
                            StatisticsUtil.reportKv( 78502870, "card_mobile_view_add_click", 1 );
                            User user = ( (NameCardDetailAdapter.CardInfoItem) item ).getFirstUser();
                            FriendAddVerifyActivity.startVerify( NameCardDetailActivity.this, user, 106, 0, 0x1102, 0 );
                        }
                        break;
                        case R.id.card_info_corp_container:
                        {
                            final User user = ( (NameCardDetailAdapter.CardInfoItem) item ).getFirstUser();
                            // The company area opens the contact detail only when a user is known.
                            if ( user != null )
                            {
                                ContactDetailActivity.start( NameCardDetailActivity.this, 4, 0, user.getRemoteId() );
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
                break;
                case 8:
                {
                    // 隐藏名片信息提供者
                    state.showSupplyInfo = false;
                    state.adapter.bindData( buildDataList() );
                }
                break;
                case 11:
                {
                    switch ( 2 )
                    {
                        case 1:
                        {
                            if ( !( (NameCardDetailAdapter.CommentInputItem) item ).isEditing() )
                            {
                                EditText et = (EditText) itemView.findViewById( R.id.input );
                                et.setFocusable( true );
                                et.setFocusableInTouchMode( true );
                                et.setOnFocusChangeListener( new View.OnFocusChangeListener()
                                {
                                    @Override
                                    public void onFocusChange( View v, boolean hasFocus )
                                    {
                                        Logger.v( "NameCardDetailActivity", "NameCardDetailActivity.onFocusChange " + hasFocus );
                                    }
                                } );
                                ( (NameCardDetailAdapter.CommentInputItem) item ).setEditing( true );
                                state.adapter.notifyItemChanged( position );
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
                break;
                case 12:
                {
                    // Type 12 rows join their selected tags into one text and send it as a comment
                    // through sendComment.
                    if ( clickedView.getId() == R.id.send_btn )
                    {
                        NameCardDetailAdapter.RecommendTagItem recommendTagItem
                                = (NameCardDetailAdapter.RecommendTagItem) item;
                        sendComment( recommendTagItem.joinSelectedTags() );
                    }
                }
                break;
                default:
                    break;
            }
        }


        @Override
        public boolean onItemLongClick( int type, int position, View clickedView, View itemView, NameCardDetailAdapter.Item item )
        {
            // A long press on comment rows (types 5 and 13) offers deletion to the comment's
            // author or an admin. The list has one entry, so any choice deletes.
            switch ( type )
            {
                case 5:
                case 13:
                {
                    final WwBusinesscard.SharedCardComment comment = ( (NameCardDetailAdapter.CommentItem) item ).getComment();

                    if ( comment.userinfo.vid == AccountManager.getVid()
                            || state.isAdmin )
                    {// 可以删除自己的评论
                        List<String> items = new ArrayList<>();
                        items.add( getString( R.string.delete ) );
                        DialogUtil.showItemList( NameCardDetailActivity.this, null, items, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick( DialogInterface dialog, int which )
                            {
                                Logger.v( "NameCardDetailActivity", "NameCardDetailActivity.onClick " + which );

                                deleteComment( comment );
                            }
                        } );
                        // Returning true consumes the long press; all other cases fall through to
                        // false.
                        return true;
                    }
                }
                break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Fills supplyUserItem from the sharer lookup started in loadSupplyUser, then rebinds.
     */
    class SupplyUserCallback implements IGetUserByIdCallback
    {
        @Override
        public void onResult( int errorCode, User[] users )
        {
            Logger.v( "NameCardDetailActivity", "GetSupplyUserCallback.onResult errorCode: " + errorCode );
            if ( errorCode == 0 && users != null && users.length != 0 )
            {
                state.supplyUserItem.setName( users[ 0 ].getDisplayName() );
                state.supplyUserItem.setComment( users[ 0 ].getHeadUrl() );
                state.adapter.bindData( buildDataList() );
            }
        }
    }

    /**
     * Called when the observed card changes: businessCard is swapped for the new one, the fields
     * are rebuilt and the comments reloaded. The image and the owner are not reloaded here.
     */
    class NameCardObserver implements IBusinessCardObserver
    {
        @Override
        public void OnUpdate( BusinessCard businesscard )
        {
            Logger.v( "NameCardDetailActivity", "NameCardObserverImpl.OnUpdate " );

            state.businessCard = businesscard;
            bindCardFields();

            // 名片更新后重新拉取评论列表
            loadCommentList();
        }
    }

    ;

    /**
     * Tells the container whether the list is scrolled fully up. That is true only when the first
     * child is at adapter position 0 and its top edge is at 0.
     */
    class CardScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrolled( RecyclerView recyclerView, int dx, int dy )
        {
            super.onScrolled( recyclerView, dx, dy );
            View v = recyclerView.getChildAt( 0 );
            int position = recyclerView.getChildAdapterPosition( v );
            if ( position == 0 )
            {// 第0个且顶部对齐
                if ( v.getTop() == 0 )
                {
                    views.cardContainer.setIsListScrollToTop( true );
                }
                else
                {
                    views.cardContainer.setIsListScrollToTop( false );
                }
            }
            else
            {
                views.cardContainer.setIsListScrollToTop( false );
            }
        }
    }

    ;

    /**
     * Adds a tapped recommendation to the tag input and moves focus to its edit text.
     */
    class TagRecommendListener implements TagRecommendView.RecommendListener
    {
        @Override
        public void onTagClick( String tag )
        {
            views.tagInputView.addTag( tag );
            // 光标选中输入框
            views.tagInputView.getEditText().requestFocus();
        }
    }

    ;

    class InputTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged( CharSequence s, int start, int count, int after )
        {

        }

        @Override
        public void onTextChanged( CharSequence s, int start, int before, int count )
        {
        }

        /**
         * Each text change refreshes the send button through updateView.
         */
        @Override
        public void afterTextChanged( Editable s )
        {
            // 根据输入内容更新发送按钮状态
            updateView();
        }
    }

    ;
}

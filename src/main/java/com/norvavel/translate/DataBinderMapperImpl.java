/*
 * Resolves inflated views to their binding objects for 49 layouts and converts between view tags,
 * layout resource ids and binding variable ids, as the DataBinderMapper overrides of the androidx
 * data binding library. Each layout gets a private constant from 1 to 49.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into that constant, and both getDataBinder
 * overloads switch on it, check the root view's tag against the one string accepted for that
 * layout, and construct the matching binding class. getLayoutId goes the other way, from a tag
 * string through InnerLayoutIdLookup to an R.layout id, while convertBrIdToString reads
 * InnerBrLookup; all three tables are filled in static initializers and no method here writes to
 * them afterwards.
 */
package com.norvavel.translate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevo.simple.ActivityAboutUsBinding;
import com.raltevo.simple.ActivityBindAccountBinding;
import com.raltevo.simple.ActivityCameraTranslationBinding;
import com.raltevo.simple.ActivityDocumentTranslationHistoryLayoutBinding;
import com.raltevo.simple.ActivityDocumentTransBinding;
import com.raltevo.simple.ActivityEditResultBinding;
import com.raltevo.simple.ActivityExperiencePlanBinding;
import com.raltevo.simple.ActivityFullScreenShowBinding;
import com.raltevo.simple.ActivityLogoutLayoutBinding;
import com.raltevo.simple.ActivityMainBinding;
import com.raltevo.simple.ActivityManageAutoRenewalBinding;
import com.raltevo.simple.ActivityMsgDetailBinding2;
import com.raltevo.simple.ActivityMultipleProductBinding;
import com.raltevo.simple.ActivityMultipleProductNewBinding;
import com.raltevo.simple.ActivityMultipleProductNewOneBinding;
import com.raltevo.simple.ActivitySettingBinding;
import com.raltevo.simple.ActivitySimultaneousBinding;
import com.raltevo.simple.ActivitySplashBinding2;
import com.raltevo.simple.ActivityVipNoticesBinding;
import com.raltevo.simple.ActivityVipSingleItemBinding;
import com.raltevo.simple.ActivityVoiceTranslationBinding;
import com.raltevo.simple.ActivityWebpageTransBinding;
import com.raltevo.simple.ActivityWxLoginBinding;
import com.raltevo.simple.CameraResultBinding2;
import com.raltevo.simple.DialogAccBindLayoutBinding;
import com.raltevo.simple.DialogLanguageLayoutBinding;
import com.raltevo.simple.DialogLoginBindBinding;
import com.raltevo.simple.DialogLogoutLayoutBinding;
import com.raltevo.simple.DialogOnlineCustomLayoutBinding;
import com.raltevo.simple.DialogPermissionCustomLayoutBinding;
import com.raltevo.simple.DialogWarnLayoutBinding;
import com.raltevo.simple.DialogWxLoginLayoutBinding;
import com.raltevo.simple.DocTransResultBinding;
import com.raltevo.simple.DstEmptyViewBinding;
import com.raltevo.simple.FragmentCameraTranslationLayoutBinding;
import com.raltevo.simple.FragmentDocumentTranslationLayoutBinding;
import com.raltevo.simple.FragmentSimultaneousTranslationLayoutBinding;
import com.raltevo.simple.FragmentTextTranslationLayoutBinding;
import com.raltevo.simple.HomeVipTimeBinding;
import com.raltevo.simple.ItemPayWayLayoutBinding;
import com.raltevo.simple.ItemPayWayLayoutNewBinding;
import com.raltevo.simple.LayoutCameraTranslatorPreviewBinding;
import com.raltevo.simple.LayoutCameraTranslatorResultBinding;
import com.raltevo.simple.LayoutHomeVipCountTimeEndBinding;
import com.raltevo.simple.LayoutSimEditBottomBinding;
import com.raltevo.simple.NotificationBindingImpl;
import com.raltevo.simple.VipExitDetainmentDialogLayoutBinding;
import com.raltevo.simple.VoiceSpeechTransBinding;
import com.raltevo.simple.WebActivityBinding;
import com.universal.translator.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so any instance gives the same answers: the methods work only from their
 * arguments and the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 49 with no gaps and no zero. SparseIntArray.get returns
   * 0 for a key it lacks, and getDataBinder treats only results above 0 as known layouts, so a
   * layout numbered 0 would look unregistered.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYBINDACCOUNT = 2;

  /**
   * The binding class for each constant is chosen by its switch case, not derived from the name.
   * This one builds CameraResultBinding2, and others differ too, such as
   * LAYOUT_ACTIVITYNOTICECENTER building NotificationBindingImpl, so search the switch by constant
   * rather than by class name.
   */
  private static final int LAYOUT_ACTIVITYCAMERARESULT = 3;

  private static final int LAYOUT_ACTIVITYCAMERATRANSLATION = 4;

  private static final int LAYOUT_ACTIVITYDOCUMENTTRANS = 5;

  private static final int LAYOUT_ACTIVITYDOCUMENTTRANSRESULT = 6;

  private static final int LAYOUT_ACTIVITYDOCUMENTTRANSLATIONHISTORYLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYEDITRESULT = 8;

  private static final int LAYOUT_ACTIVITYEXPERIENCEPLAN = 9;

  private static final int LAYOUT_ACTIVITYFULLSCREENSHOW = 10;

  private static final int LAYOUT_ACTIVITYLOGOUTLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMANAGEAUTORENEWAL = 13;

  private static final int LAYOUT_ACTIVITYMSGDETAIL = 14;

  private static final int LAYOUT_ACTIVITYMULTIPLEPRODUCT = 15;

  private static final int LAYOUT_ACTIVITYMULTIPLEPRODUCTNEW = 16;

  private static final int LAYOUT_ACTIVITYMULTIPLEPRODUCTNEWONE = 17;

  private static final int LAYOUT_ACTIVITYNOTICECENTER = 18;

  private static final int LAYOUT_ACTIVITYSETTING = 19;

  private static final int LAYOUT_ACTIVITYSIMULTANEOUS = 20;

  private static final int LAYOUT_ACTIVITYSPLASH = 21;

  private static final int LAYOUT_ACTIVITYVIPNOTICES = 22;

  private static final int LAYOUT_ACTIVITYVIPSINGLEITEM = 23;

  private static final int LAYOUT_ACTIVITYVOICETRANSLATION = 24;

  private static final int LAYOUT_ACTIVITYWEBCLIENT = 25;

  private static final int LAYOUT_ACTIVITYWEBPAGETRANS = 26;

  private static final int LAYOUT_ACTIVITYWXLOGIN = 27;

  private static final int LAYOUT_DIALOGACCBINDLAYOUT = 28;

  private static final int LAYOUT_DIALOGLANGUAGELAYOUT = 29;

  private static final int LAYOUT_DIALOGLOGINBIND = 30;

  private static final int LAYOUT_DIALOGLOGOUTLAYOUT = 31;

  private static final int LAYOUT_DIALOGONLINECUSTOMLAYOUT = 32;

  private static final int LAYOUT_DIALOGPERMISSIONCUSTOMLAYOUT = 33;

  private static final int LAYOUT_DIALOGWARNLAYOUT = 34;

  private static final int LAYOUT_DIALOGWXLOGINLAYOUT = 35;

  private static final int LAYOUT_FRAGMENTCAMERATRANSLATIONLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTDOCUMENTTRANSLATIONLAYOUT = 37;

  private static final int LAYOUT_FRAGMENTSIMULTANEOUSTRANSLATIONLAYOUT = 38;

  private static final int LAYOUT_FRAGMENTTEXTTRANSLATIONLAYOUT = 39;

  /**
   * Selects VoiceSpeechTransBinding in the switch, while LAYOUT_ACTIVITYVOICETRANSLATION selects
   * ActivityVoiceTranslationBinding.
   */
  private static final int LAYOUT_FRAGMENTVOICETRANSLATIONLAYOUT = 40;

  private static final int LAYOUT_ITEMPAYWAYLAYOUT = 41;

  private static final int LAYOUT_ITEMPAYWAYLAYOUTNEW = 42;

  private static final int LAYOUT_LAYOUTCAMERATRANSLATORPREVIEW = 43;

  private static final int LAYOUT_LAYOUTCAMERATRANSLATORRESULT = 44;

  private static final int LAYOUT_LAYOUTHOMEVIPCOUNTTIMEEND = 45;

  private static final int LAYOUT_LAYOUTHOMEVIPTIMING = 46;

  /**
   * One of two layouts whose binding constructor takes a View array; the array overload of
   * getDataBinder handles only this constant and LAYOUT_VOICESPEECHTRANSEMPTYVIEW.
   */
  private static final int LAYOUT_LAYOUTSIMEDITBOTTOM = 47;

  private static final int LAYOUT_VIPEXITDETAINMENTDIALOGLAYOUT = 48;

  /**
   * The last constant; its value 49 equals the number of layouts, which is also the initial
   * capacity given to both lookup tables.
   */
  private static final int LAYOUT_VOICESPEECHTRANSEMPTYVIEW = 49;

  /**
   * Keys are R.layout resource ids and values are the internal constants 1 to 49; a key missing
   * from it reads back as 0. Being public and static, it is shared by every instance.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Filled once when the class is initialized, before any method can run. Each layout with a
    // case in the getDataBinder switch needs an entry here; without one the lookup yields 0, and
    // the method returns null instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account, LAYOUT_ACTIVITYBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_result, LAYOUT_ACTIVITYCAMERARESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_translation, LAYOUT_ACTIVITYCAMERATRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_trans, LAYOUT_ACTIVITYDOCUMENTTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_trans_result, LAYOUT_ACTIVITYDOCUMENTTRANSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_translation_history_layout, LAYOUT_ACTIVITYDOCUMENTTRANSLATIONHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_result, LAYOUT_ACTIVITYEDITRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_experience_plan, LAYOUT_ACTIVITYEXPERIENCEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_show, LAYOUT_ACTIVITYFULLSCREENSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_layout, LAYOUT_ACTIVITYLOGOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_auto_renewal, LAYOUT_ACTIVITYMANAGEAUTORENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_product, LAYOUT_ACTIVITYMULTIPLEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_product_new, LAYOUT_ACTIVITYMULTIPLEPRODUCTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_product_new_one, LAYOUT_ACTIVITYMULTIPLEPRODUCTNEWONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_center, LAYOUT_ACTIVITYNOTICECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simultaneous, LAYOUT_ACTIVITYSIMULTANEOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_notices, LAYOUT_ACTIVITYVIPNOTICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_single_item, LAYOUT_ACTIVITYVIPSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_translation, LAYOUT_ACTIVITYVOICETRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_client, LAYOUT_ACTIVITYWEBCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webpage_trans, LAYOUT_ACTIVITYWEBPAGETRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx_login, LAYOUT_ACTIVITYWXLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_acc_bind_layout, LAYOUT_DIALOGACCBINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language_layout, LAYOUT_DIALOGLANGUAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_bind, LAYOUT_DIALOGLOGINBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout_layout, LAYOUT_DIALOGLOGOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_online_custom_layout, LAYOUT_DIALOGONLINECUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_custom_layout, LAYOUT_DIALOGPERMISSIONCUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warn_layout, LAYOUT_DIALOGWARNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wx_login_layout, LAYOUT_DIALOGWXLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_translation_layout, LAYOUT_FRAGMENTCAMERATRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_translation_layout, LAYOUT_FRAGMENTDOCUMENTTRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simultaneous_translation_layout, LAYOUT_FRAGMENTSIMULTANEOUSTRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_translation_layout, LAYOUT_FRAGMENTTEXTTRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_translation_layout, LAYOUT_FRAGMENTVOICETRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_way_layout, LAYOUT_ITEMPAYWAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_way_layout_new, LAYOUT_ITEMPAYWAYLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_translator_preview, LAYOUT_LAYOUTCAMERATRANSLATORPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_translator_result, LAYOUT_LAYOUTCAMERATRANSLATORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_vip_count_time_end, LAYOUT_LAYOUTHOMEVIPCOUNTTIMEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_vip_timing, LAYOUT_LAYOUTHOMEVIPTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sim_edit_bottom, LAYOUT_LAYOUTSIMEDITBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_exit_detainment_dialog_layout, LAYOUT_VIPEXITDETAINMENTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_speech_trans_empty_view, LAYOUT_VOICESPEECHTRANSEMPTYVIEW);
  }

  /**
   * Returns a new list on each call, holding one mapper, the base adapters mapper from the
   * androidx data binding library, so that mapper is consulted alongside this one; the capacity 1
   * matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. Returns null when layoutId
   * is not one of the 49 registered layouts, and in that case the view's tag is never read. For a
   * registered layout, a null tag raises RuntimeException, and any tag other than the one accepted
   * string raises IllegalArgumentException naming the layout and the tag received. Example:
   * R.layout.activity_main looks up to 12, and the tag "layout/activity_main_0" then returns a new
   * ActivityMainBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown resource id, which is why the guard below tests
    // for a value above 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value is one of the constants 1 to 49, and each of them has a case in the
    // switch below.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views from unrelated
      // layouts may carry no tag at all.
      final Object tag = view.getTag();
      // A registered layout whose view has no tag fails here with an exception rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", then the layout name, then "_0". Calling
      // equals on the constant string keeps the comparison null-safe.
      switch(localizedLayoutId) {
        // Pattern shared by every case: match the tag, then construct the binding from the
        // component and view, otherwise throw. No case falls through, since each branch either
        // returns or throws.
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBinding(component, view);
          }
          // Reached when this layout id arrives with any tag other than
          // "layout/activity_about_us_0", for example "layout/activity_main_0". The message
          // includes the received tag, so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDACCOUNT: {
          if ("layout/activity_bind_account_0".equals(tag)) {
            return new ActivityBindAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
        }
        // The tag still uses the layout name activity_camera_result, even though the class built
        // is CameraResultBinding2.
        case  LAYOUT_ACTIVITYCAMERARESULT: {
          if ("layout/activity_camera_result_0".equals(tag)) {
            return new CameraResultBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERATRANSLATION: {
          if ("layout/activity_camera_translation_0".equals(tag)) {
            return new ActivityCameraTranslationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_translation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTTRANS: {
          if ("layout/activity_document_trans_0".equals(tag)) {
            return new ActivityDocumentTransBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_trans is invalid. Received: " + tag);
        }
        // activity_document_trans_result builds DocTransResultBinding.
        case  LAYOUT_ACTIVITYDOCUMENTTRANSRESULT: {
          if ("layout/activity_document_trans_result_0".equals(tag)) {
            return new DocTransResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_trans_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTTRANSLATIONHISTORYLAYOUT: {
          if ("layout/activity_document_translation_history_layout_0".equals(tag)) {
            return new ActivityDocumentTranslationHistoryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_translation_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITRESULT: {
          if ("layout/activity_edit_result_0".equals(tag)) {
            return new ActivityEditResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPERIENCEPLAN: {
          if ("layout/activity_experience_plan_0".equals(tag)) {
            return new ActivityExperiencePlanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_experience_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENSHOW: {
          if ("layout/activity_full_screen_show_0".equals(tag)) {
            return new ActivityFullScreenShowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTLAYOUT: {
          if ("layout/activity_logout_layout_0".equals(tag)) {
            return new ActivityLogoutLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEAUTORENEWAL: {
          if ("layout/activity_manage_auto_renewal_0".equals(tag)) {
            return new ActivityManageAutoRenewalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_auto_renewal is invalid. Received: " + tag);
        }
        // activity_msg_detail builds ActivityMsgDetailBinding2.
        case  LAYOUT_ACTIVITYMSGDETAIL: {
          if ("layout/activity_msg_detail_0".equals(tag)) {
            return new ActivityMsgDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLEPRODUCT: {
          if ("layout/activity_multiple_product_0".equals(tag)) {
            return new ActivityMultipleProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLEPRODUCTNEW: {
          if ("layout/activity_multiple_product_new_0".equals(tag)) {
            return new ActivityMultipleProductNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_product_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLEPRODUCTNEWONE: {
          if ("layout/activity_multiple_product_new_one_0".equals(tag)) {
            return new ActivityMultipleProductNewOneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_product_new_one is invalid. Received: " + tag);
        }
        // activity_notice_center builds NotificationBindingImpl; the tag follows the layout name.
        case  LAYOUT_ACTIVITYNOTICECENTER: {
          if ("layout/activity_notice_center_0".equals(tag)) {
            return new NotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMULTANEOUS: {
          if ("layout/activity_simultaneous_0".equals(tag)) {
            return new ActivitySimultaneousBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simultaneous is invalid. Received: " + tag);
        }
        // activity_splash builds ActivitySplashBinding2.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPNOTICES: {
          if ("layout/activity_vip_notices_0".equals(tag)) {
            return new ActivityVipNoticesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_notices is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPSINGLEITEM: {
          if ("layout/activity_vip_single_item_0".equals(tag)) {
            return new ActivityVipSingleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICETRANSLATION: {
          if ("layout/activity_voice_translation_0".equals(tag)) {
            return new ActivityVoiceTranslationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_translation is invalid. Received: " + tag);
        }
        // activity_web_client builds WebActivityBinding.
        case  LAYOUT_ACTIVITYWEBCLIENT: {
          if ("layout/activity_web_client_0".equals(tag)) {
            return new WebActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAGETRANS: {
          if ("layout/activity_webpage_trans_0".equals(tag)) {
            return new ActivityWebpageTransBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webpage_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXLOGIN: {
          if ("layout/activity_wx_login_0".equals(tag)) {
            return new ActivityWxLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCBINDLAYOUT: {
          if ("layout/dialog_acc_bind_layout_0".equals(tag)) {
            return new DialogAccBindLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_acc_bind_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGUAGELAYOUT: {
          if ("layout/dialog_language_layout_0".equals(tag)) {
            return new DialogLanguageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_language_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINBIND: {
          if ("layout/dialog_login_bind_0".equals(tag)) {
            return new DialogLoginBindBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUTLAYOUT: {
          if ("layout/dialog_logout_layout_0".equals(tag)) {
            return new DialogLogoutLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logout_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONLINECUSTOMLAYOUT: {
          if ("layout/dialog_online_custom_layout_0".equals(tag)) {
            return new DialogOnlineCustomLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_online_custom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONCUSTOMLAYOUT: {
          if ("layout/dialog_permission_custom_layout_0".equals(tag)) {
            return new DialogPermissionCustomLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_custom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWARNLAYOUT: {
          if ("layout/dialog_warn_layout_0".equals(tag)) {
            return new DialogWarnLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warn_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWXLOGINLAYOUT: {
          if ("layout/dialog_wx_login_layout_0".equals(tag)) {
            return new DialogWxLoginLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wx_login_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERATRANSLATIONLAYOUT: {
          if ("layout/fragment_camera_translation_layout_0".equals(tag)) {
            return new FragmentCameraTranslationLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_translation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTTRANSLATIONLAYOUT: {
          if ("layout/fragment_document_translation_layout_0".equals(tag)) {
            return new FragmentDocumentTranslationLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_translation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULTANEOUSTRANSLATIONLAYOUT: {
          if ("layout/fragment_simultaneous_translation_layout_0".equals(tag)) {
            return new FragmentSimultaneousTranslationLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simultaneous_translation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTTRANSLATIONLAYOUT: {
          if ("layout/fragment_text_translation_layout_0".equals(tag)) {
            return new FragmentTextTranslationLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_translation_layout is invalid. Received: " + tag);
        }
        // fragment_voice_translation_layout builds VoiceSpeechTransBinding, not a class named
        // after the fragment layout.
        case  LAYOUT_FRAGMENTVOICETRANSLATIONLAYOUT: {
          if ("layout/fragment_voice_translation_layout_0".equals(tag)) {
            return new VoiceSpeechTransBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_translation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYWAYLAYOUT: {
          if ("layout/item_pay_way_layout_0".equals(tag)) {
            return new ItemPayWayLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_way_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYWAYLAYOUTNEW: {
          if ("layout/item_pay_way_layout_new_0".equals(tag)) {
            return new ItemPayWayLayoutNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_way_layout_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERATRANSLATORPREVIEW: {
          if ("layout/layout_camera_translator_preview_0".equals(tag)) {
            return new LayoutCameraTranslatorPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_translator_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERATRANSLATORRESULT: {
          if ("layout/layout_camera_translator_result_0".equals(tag)) {
            return new LayoutCameraTranslatorResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_translator_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEVIPCOUNTTIMEEND: {
          if ("layout/layout_home_vip_count_time_end_0".equals(tag)) {
            return new LayoutHomeVipCountTimeEndBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_vip_count_time_end is invalid. Received: " + tag);
        }
        // layout_home_vip_timing builds HomeVipTimeBinding.
        case  LAYOUT_LAYOUTHOMEVIPTIMING: {
          if ("layout/layout_home_vip_timing_0".equals(tag)) {
            return new HomeVipTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_vip_timing is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMEDITBOTTOM: {
          if ("layout/layout_sim_edit_bottom_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single root view is wrapped in
            // a one-element array; the array overload below builds the same class from a caller's
            // array.
            return new LayoutSimEditBottomBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_sim_edit_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPEXITDETAINMENTDIALOGLAYOUT: {
          if ("layout/vip_exit_detainment_dialog_layout_0".equals(tag)) {
            return new VipExitDetainmentDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_exit_detainment_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICESPEECHTRANSEMPTYVIEW: {
          if ("layout/voice_speech_trans_empty_view_0".equals(tag)) {
            // Same wrapping as for layout_sim_edit_bottom: DstEmptyViewBinding is built from a
            // one-element View array.
            return new DstEmptyViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for voice_speech_trans_empty_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every registered
    // constant has a case that returns or throws.
    return null;
  }

  /**
   * Turns a view tag back into its R.layout id through InnerLayoutIdLookup, returning 0 for a null
   * tag or one not in the table. Example: "layout/activity_main_0" gives R.layout.activity_main,
   * while "layout/activity_main_1" or "activity_main_0" give 0, since only exact strings match.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here for null means a null tag never triggers initialization of
    // InnerLayoutIdLookup; the map lookup would give 0 as well, since the table holds no null key.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here initializes that nested class and runs its 49
    // puts, so that cost falls on the first call rather than on loading this class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // before conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Only id 0 is known and gives
   * "_all"; any other id, for example 5, returns null, because SparseArray.get yields null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a binding for a layout whose root is a group of views rather than one. Only
   * layout_sim_edit_bottom and voice_speech_trans_empty_view are handled. A null or empty array
   * returns null before any lookup. A registered layout outside those two passes the tag check,
   * matches no case and also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against NullPointerException and
    // ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views go to the binding constructor
      // unexamined, so the first view must carry the layout tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the single-view switch, this one has cases only for the two bindings built from
      // arrays.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSIMEDITBOTTOM: {
          if ("layout/layout_sim_edit_bottom_0".equals(tag)) {
            return new LayoutSimEditBottomBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sim_edit_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICESPEECHTRANSEMPTYVIEW: {
          if ("layout/voice_speech_trans_empty_view_0".equals(tag)) {
            return new DstEmptyViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for voice_speech_trans_empty_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unregistered layoutId, or for a registered layout other than the two handled
    // above, for example R.layout.activity_main with views tagged "layout/activity_main_0".
    return null;
  }

  /**
   * Maps binding variable ids to names and is read by convertBrIdToString. As a nested static
   * class it is initialized on first access, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 fits its single entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is the exact tag a switch case accepts,
   * and each value is the R.layout id whose internal constant selects that case. Keep the two in
   * step, or getLayoutId would report a layout that getDataBinder then rejects for its tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 49, one slot per layout. Values are boxed Integers, which is why
     * getLayoutId checks for null before unboxing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each entry pairs the tag "layout/<name>_0" with R.layout.<name>, the same pairing that
      // INTERNAL_LAYOUT_ID_LOOKUP and the switch use for that layout.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      sKeys.put("layout/activity_camera_result_0", R.layout.activity_camera_result);
      sKeys.put("layout/activity_camera_translation_0", R.layout.activity_camera_translation);
      sKeys.put("layout/activity_document_trans_0", R.layout.activity_document_trans);
      sKeys.put("layout/activity_document_trans_result_0", R.layout.activity_document_trans_result);
      sKeys.put("layout/activity_document_translation_history_layout_0", R.layout.activity_document_translation_history_layout);
      sKeys.put("layout/activity_edit_result_0", R.layout.activity_edit_result);
      sKeys.put("layout/activity_experience_plan_0", R.layout.activity_experience_plan);
      sKeys.put("layout/activity_full_screen_show_0", R.layout.activity_full_screen_show);
      sKeys.put("layout/activity_logout_layout_0", R.layout.activity_logout_layout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manage_auto_renewal_0", R.layout.activity_manage_auto_renewal);
      sKeys.put("layout/activity_msg_detail_0", R.layout.activity_msg_detail);
      sKeys.put("layout/activity_multiple_product_0", R.layout.activity_multiple_product);
      sKeys.put("layout/activity_multiple_product_new_0", R.layout.activity_multiple_product_new);
      sKeys.put("layout/activity_multiple_product_new_one_0", R.layout.activity_multiple_product_new_one);
      sKeys.put("layout/activity_notice_center_0", R.layout.activity_notice_center);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_simultaneous_0", R.layout.activity_simultaneous);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_vip_notices_0", R.layout.activity_vip_notices);
      sKeys.put("layout/activity_vip_single_item_0", R.layout.activity_vip_single_item);
      sKeys.put("layout/activity_voice_translation_0", R.layout.activity_voice_translation);
      sKeys.put("layout/activity_web_client_0", R.layout.activity_web_client);
      sKeys.put("layout/activity_webpage_trans_0", R.layout.activity_webpage_trans);
      sKeys.put("layout/activity_wx_login_0", R.layout.activity_wx_login);
      sKeys.put("layout/dialog_acc_bind_layout_0", R.layout.dialog_acc_bind_layout);
      sKeys.put("layout/dialog_language_layout_0", R.layout.dialog_language_layout);
      sKeys.put("layout/dialog_login_bind_0", R.layout.dialog_login_bind);
      sKeys.put("layout/dialog_logout_layout_0", R.layout.dialog_logout_layout);
      sKeys.put("layout/dialog_online_custom_layout_0", R.layout.dialog_online_custom_layout);
      sKeys.put("layout/dialog_permission_custom_layout_0", R.layout.dialog_permission_custom_layout);
      sKeys.put("layout/dialog_warn_layout_0", R.layout.dialog_warn_layout);
      sKeys.put("layout/dialog_wx_login_layout_0", R.layout.dialog_wx_login_layout);
      sKeys.put("layout/fragment_camera_translation_layout_0", R.layout.fragment_camera_translation_layout);
      sKeys.put("layout/fragment_document_translation_layout_0", R.layout.fragment_document_translation_layout);
      sKeys.put("layout/fragment_simultaneous_translation_layout_0", R.layout.fragment_simultaneous_translation_layout);
      sKeys.put("layout/fragment_text_translation_layout_0", R.layout.fragment_text_translation_layout);
      sKeys.put("layout/fragment_voice_translation_layout_0", R.layout.fragment_voice_translation_layout);
      sKeys.put("layout/item_pay_way_layout_0", R.layout.item_pay_way_layout);
      sKeys.put("layout/item_pay_way_layout_new_0", R.layout.item_pay_way_layout_new);
      sKeys.put("layout/layout_camera_translator_preview_0", R.layout.layout_camera_translator_preview);
      sKeys.put("layout/layout_camera_translator_result_0", R.layout.layout_camera_translator_result);
      sKeys.put("layout/layout_home_vip_count_time_end_0", R.layout.layout_home_vip_count_time_end);
      sKeys.put("layout/layout_home_vip_timing_0", R.layout.layout_home_vip_timing);
      sKeys.put("layout/layout_sim_edit_bottom_0", R.layout.layout_sim_edit_bottom);
      sKeys.put("layout/vip_exit_detainment_dialog_layout_0", R.layout.vip_exit_detainment_dialog_layout);
      sKeys.put("layout/voice_speech_trans_empty_view_0", R.layout.voice_speech_trans_empty_view);
    }
  }
}

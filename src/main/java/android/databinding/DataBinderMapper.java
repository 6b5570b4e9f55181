/*
 * Translates between layout resource ids, root view tags and binding-variable ids for data
 * binding. getLayoutId turns a tag such as "layout/item_empty_0" into a layout id. getDataBinder
 * turns a layout id and a view into a binding object by calling the static bind of the class
 * chosen for that id. convertBrIdToString turns a small integer variable id into its name. No
 * lookup keeps state, and an unknown input yields 0 or null instead of an exception, so callers
 * must check the result.
 */
package android.databinding;

import android.view.View;

import cn.galvora.recyclerview.databinding.ItemEmptyBinding;
import cn.galvora.recyclerview.databinding.ItemErrorBinding;
import cn.galvora.recyclerview.databinding.ItemFooterBinding;
import cn.galvora.recyclerview.databinding.ItemHeaderBinding;

import com.obrifen.app.R;
import com.obrifen.app.databinding.ActivityGropsDetailBottomBuyButtonBinding;
import com.obrifen.app.databinding.ActivityGroupsDetailDialogFooterBinding;
import com.obrifen.app.databinding.ActivityGroupsDetailDialogHeadBinding;
import com.obrifen.app.databinding.ActivityGroupsDetailDialogItemBinding;
import com.obrifen.app.databinding.ActivityGroupsDetailDialogItemNumberBinding;
import com.obrifen.app.databinding.ActivityGroupsDetailDialogTitleBinding;
import com.obrifen.app.databinding.FragmentExplosiveGoodsBinding;
import com.obrifen.app.databinding.FragmentLiveRecommendBinding;
import com.obrifen.app.databinding.FragmentNewLiveBinding;
import com.obrifen.app.databinding.IndexFragmentAdapterLiveNewItem2Binding;
import com.obrifen.app.databinding.IndexFragmentAdapterLiveRecommendItem2Binding;
import com.obrifen.app.databinding.ItemGoodsMsgViewNumber2Binding;
import com.obrifen.app.databinding.ViewExplosiveGoodsItemBinding;
import com.calririo.beautylive.databinding.ActivityBindRealNameMobileBinding;
import com.calririo.beautylive.databinding.ExplosiveGoodsBannerBinding;
import com.calririo.beautylive.databinding.FragmentHomeLiveHotBannerBinding;
import com.calririo.beautylive.databinding.ItemAddClassificationViewBinding;
import com.calririo.beautylive.databinding.ItemAddProudcViewBinding;
import com.calririo.beautylive.databinding.ItemVideoManagerViewBinding;
import com.calririo.beautylive.databinding.ViewNewPrettyPictureBinding;
import com.calririo.beautylive.databinding.ViewNewVideoBinding;

/**
 * The class is package-private, so only code in android.databinding can reach it. The no-argument
 * constructor stores nothing, so any instance behaves like any other.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 18;
    public DataBinderMapper() {
    }
    /**
     * Dispatches on layoutId alone and passes view and bindingComponent unchanged to the chosen
     * class's bind. Each case returns directly, so none falls into the next. Example:
     * R.layout.item_empty picks ItemEmptyBinding.bind, while an id not listed reaches the end of
     * the switch and gets null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java requires switch case constants to be distinct, so two listed layouts sharing one id
        // would stop this class compiling. The order of the twenty-five cases has no effect on the
        // result.
        switch(layoutId) {
                // The activity_groups_detail_dialog layouts (head, item_number, title, item,
                // footer) are scattered through this switch, and each has its own binding class.
                case R.layout.activity_groups_detail_dialog_head:
                    return ActivityGroupsDetailDialogHeadBinding.bind(view, bindingComponent);
                case R.layout.activity_groups_detail_dialog_item_number:
                    return ActivityGroupsDetailDialogItemNumberBinding.bind(view, bindingComponent);
                case R.layout.view_explosive_goods_item:
                    return ViewExplosiveGoodsItemBinding.bind(view, bindingComponent);
                case R.layout.activity_groups_detail_dialog_title:
                    return ActivityGroupsDetailDialogTitleBinding.bind(view, bindingComponent);
                case R.layout.item_video_manager_view:
                    return ItemVideoManagerViewBinding.bind(view, bindingComponent);
                // item_header, item_error, item_empty and item_footer are bound by classes
                // imported from cn.galvora.recyclerview.databinding. Their ids still come from
                // com.obrifen.app.R, so one R class supplies the ids for all three imported
                // binding packages.
                case R.layout.item_header:
                    return ItemHeaderBinding.bind(view, bindingComponent);
                case R.layout.activity_groups_detail_dialog_item:
                    return ActivityGroupsDetailDialogItemBinding.bind(view, bindingComponent);
                case R.layout.explosive_goods_banner:
                    return ExplosiveGoodsBannerBinding.bind(view, bindingComponent);
                // The layout names item_add_proudc_view and
                // activity_grops_detail_bottom_buy_button are spelled the same way as their
                // binding class names. Renaming such a layout means changing both the case label
                // and the class reference.
                case R.layout.item_add_proudc_view:
                    return ItemAddProudcViewBinding.bind(view, bindingComponent);
                case R.layout.activity_grops_detail_bottom_buy_button:
                    return ActivityGropsDetailBottomBuyButtonBinding.bind(view, bindingComponent);
                case R.layout.view_new_video:
                    return ViewNewVideoBinding.bind(view, bindingComponent);
                case R.layout.item_error:
                    return ItemErrorBinding.bind(view, bindingComponent);
                case R.layout.item_empty:
                    return ItemEmptyBinding.bind(view, bindingComponent);
                case R.layout.activity_groups_detail_dialog_footer:
                    return ActivityGroupsDetailDialogFooterBinding.bind(view, bindingComponent);
                case R.layout.fragment_explosive_goods:
                    return FragmentExplosiveGoodsBinding.bind(view, bindingComponent);
                // index_fragment_adapter_live_new_item2 and
                // index_fragment_adapter_live_recommend_item2 are separate layouts. The id passed
                // decides which of their two classes' bind receives the view.
                case R.layout.index_fragment_adapter_live_new_item2:
                    return IndexFragmentAdapterLiveNewItem2Binding.bind(view, bindingComponent);
                case R.layout.fragment_home_live_hot_banner:
                    return FragmentHomeLiveHotBannerBinding.bind(view, bindingComponent);
                case R.layout.activity_bind_real_name_mobile:
                    return ActivityBindRealNameMobileBinding.bind(view, bindingComponent);
                case R.layout.item_footer:
                    return ItemFooterBinding.bind(view, bindingComponent);
                case R.layout.index_fragment_adapter_live_recommend_item2:
                    return IndexFragmentAdapterLiveRecommendItem2Binding.bind(view, bindingComponent);
                case R.layout.item_add_classification_view:
                    return ItemAddClassificationViewBinding.bind(view, bindingComponent);
                case R.layout.item_goods_msg_view_number2:
                    return ItemGoodsMsgViewNumber2Binding.bind(view, bindingComponent);
                case R.layout.fragment_new_live:
                    return FragmentNewLiveBinding.bind(view, bindingComponent);
                case R.layout.view_new_pretty_picture:
                    return ViewNewPrettyPictureBinding.bind(view, bindingComponent);
                case R.layout.fragment_live_recommend:
                    return FragmentLiveRecommendBinding.bind(view, bindingComponent);
        }
        // Reached for any id outside the cases above, including the 0 that getLayoutId returns on
        // no match, so null here means this mapper has no binding for that layout.
        return null;
    }
    /**
     * The multi-view overload returns null for every layoutId and ignores both the array and the
     * component, so a caller holding several root views gets nothing back from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
    /**
     * Maps a root view tag of the form "layout/<name>_0" to its layout id. A null tag returns 0 at
     * once, which also keeps the hashCode call below from running on null.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The hash only selects a candidate case, and the equals inside that case confirms the
        // exact string. A different tag that happens to share a hash therefore breaks out and ends
        // at the final return 0. Example: "layout/item_error_0" reaches the case whose equals
        // names it and returns R.layout.item_error, while "layout/item_error_1" or plain
        // "item_error" passes no equals and yields 0.
        final int code = tag.hashCode();
        switch(code) {
            case 188518659: {
                if(tag.equals("layout/fragment_explosive_goods_0")) {
                    return R.layout.fragment_explosive_goods;
                }
                // Each break leaves the switch after a failed comparison. Without it, control
                // would fall into the next case and test the tag against a string whose hash
                // differs.
                break;
            }
            case -1545131899: {
                if(tag.equals("layout/item_header_0")) {
                    return R.layout.item_header;
                }
                break;
            }
            case 1049730355: {
                if(tag.equals("layout/item_video_manager_view_0")) {
                    return R.layout.item_video_manager_view;
                }
                break;
            }
            case -584631270: {
                if(tag.equals("layout/view_new_pretty_picture_0")) {
                    return R.layout.view_new_pretty_picture;
                }
                break;
            }
            case -951031419: {
                if(tag.equals("layout/explosive_goods_banner_0")) {
                    return R.layout.explosive_goods_banner;
                }
                break;
            }
            case -119083897: {
                if(tag.equals("layout/index_fragment_adapter_live_recommend_item2_0")) {
                    return R.layout.index_fragment_adapter_live_recommend_item2;
                }
                break;
            }
            case -1252362848: {
                if(tag.equals("layout/activity_groups_detail_dialog_title_0")) {
                    return R.layout.activity_groups_detail_dialog_title;
                }
                break;
            }
            case -1215756974: {
                if(tag.equals("layout/item_error_0")) {
                    return R.layout.item_error;
                }
                break;
            }
            case 15819965: {
                if(tag.equals("layout/activity_groups_detail_dialog_item_number_0")) {
                    return R.layout.activity_groups_detail_dialog_item_number;
                }
                break;
            }
            case -35098605: {
                if(tag.equals("layout/item_footer_0")) {
                    return R.layout.item_footer;
                }
                break;
            }
            case -659380611: {
                if(tag.equals("layout/activity_bind_real_name_mobile_0")) {
                    return R.layout.activity_bind_real_name_mobile;
                }
                break;
            }
            case 933306508: {
                if(tag.equals("layout/fragment_home_live_hot_banner_0")) {
                    return R.layout.fragment_home_live_hot_banner;
                }
                break;
            }
            case 1035320266: {
                if(tag.equals("layout/item_add_classification_view_0")) {
                    return R.layout.item_add_classification_view;
                }
                break;
            }
            case -159139707: {
                if(tag.equals("layout/activity_grops_detail_bottom_buy_button_0")) {
                    return R.layout.activity_grops_detail_bottom_buy_button;
                }
                break;
            }
            case 782572779: {
                if(tag.equals("layout/index_fragment_adapter_live_new_item2_0")) {
                    return R.layout.index_fragment_adapter_live_new_item2;
                }
                break;
            }
            case -1360594089: {
                if(tag.equals("layout/item_empty_0")) {
                    return R.layout.item_empty;
                }
                break;
            }
            case 2096233429: {
                if(tag.equals("layout/activity_groups_detail_dialog_footer_0")) {
                    return R.layout.activity_groups_detail_dialog_footer;
                }
                break;
            }
            case 1154279918: {
                if(tag.equals("layout/item_goods_msg_view_number2_0")) {
                    return R.layout.item_goods_msg_view_number2;
                }
                break;
            }
            case -1356934743: {
                if(tag.equals("layout/item_add_proudc_view_0")) {
                    return R.layout.item_add_proudc_view;
                }
                break;
            }
            case 1657827334: {
                if(tag.equals("layout/fragment_new_live_0")) {
                    return R.layout.fragment_new_live;
                }
                break;
            }
            case -1315438195: {
                if(tag.equals("layout/activity_groups_detail_dialog_item_0")) {
                    return R.layout.activity_groups_detail_dialog_item;
                }
                break;
            }
            case -1494380028: {
                if(tag.equals("layout/fragment_live_recommend_0")) {
                    return R.layout.fragment_live_recommend;
                }
                break;
            }
            case -1358047974: {
                if(tag.equals("layout/activity_groups_detail_dialog_head_0")) {
                    return R.layout.activity_groups_detail_dialog_head;
                }
                break;
            }
            case -966203748: {
                if(tag.equals("layout/view_explosive_goods_item_0")) {
                    return R.layout.view_explosive_goods_item;
                }
                break;
            }
            case 576956280: {
                if(tag.equals("layout/view_new_video_0")) {
                    return R.layout.view_new_video;
                }
                break;
            }
        }
        // 0 is the single no-match result, covering a null tag, an unlisted hash, or a hash match
        // whose string differs.
        return 0;
    }
    /**
     * Returns the name stored at index id in InnerBrLookup.sKeys: 0 gives "_all" and 1 gives
     * "item". The range check turns negative ids, and ids from 2 upward, into null instead of an
     * ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * As a separate nested class, its static array is created only when convertBrIdToString first
     * reads it, not when DataBinderMapper itself is loaded.
     */
    private static class InnerBrLookup {
        /**
         * The array index is the variable id, so the entries must keep this order. Inserting a
         * name before "item" would shift which name id 1 returns.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"item"
        };
    }
}

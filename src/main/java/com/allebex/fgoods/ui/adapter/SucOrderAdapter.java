/*
 * Shows confirmed orders in a ListView and wires up each row's actions. Each row is a map of
 * string fields. getView fills the texts, hides the rating icon once BCOMMENTED is Y, and attaches
 * new click listeners that capture that row's map. Tapping the detail text or the contact area
 * opens the order detail screen with the contract id, and tapping the company or contact text
 * opens the dialer with the seller's phone. The icon opens a small dialog near the row that leads
 * to the rating screen. Each of these actions also reports an analytics event built from the row's
 * fields.
 */
package com.allebex.fgoods.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.ActivityRatingSaler;
import com.allebex.fgoods.ui.view.ActivitySucOrderDetailInfo;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyer;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyerTabSuc;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SucOrderAdapter extends BaseAdapter {

  Context context;
  FragmentBuyerTabSuc buyerTab;
  private LayoutInflater inflater;
  private List<Map<String, String>> items;
  /**
   * Log tag used by positionDialog.
   */
  private String tag = "fooo";

  /**
   * buyerTab stays null with this constructor, while dial, positionDialog and the rating click all
   * call methods on it.
   */
  public SucOrderAdapter(Context context, List<Map<String, String>> items) {
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    this.items = items;
  }

  public SucOrderAdapter(Context context, List<Map<String, String>> items,
      FragmentBuyerTabSuc buyerTabSuc) {
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    this.items = items;
    this.buyerTab = buyerTabSuc;
  }

  /**
   * Swaps the backing list without notifying; notifyDataSetChanged has to follow.
   */
  public void setItems(List<Map<String, String>> items) {
    this.items = items;
  }

  @Override public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    super.registerDataSetObserver(dataSetObserver);
  }

  @Override public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    super.unregisterDataSetObserver(dataSetObserver);
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Object getItem(int i) {
    return items.get(i);
  }

  /**
   * Ids are positions, matching hasStableIds returning false.
   */
  @Override public long getItemId(int i) {
    return i;
  }

  @Override public boolean hasStableIds() {
    return false;
  }

  @Override public View getView(int i, View view, ViewGroup viewGroup) {
    SucOrderHolder holder = null;
    if (view == null) {
      // Null parent, so the item root's layout params are not applied by the inflater.
      view = inflater.inflate(R.layout.find_goods_suc_item, null);
      holder = new SucOrderHolder();
      holder.moreImage = (ImageView) view.findViewById(R.id.more_img);
      holder.modelText = (TextView) view.findViewById(R.id.suc_order_model_serial_tv);
      holder.detailText = (TextView) view.findViewById(R.id.suc_order_detail_tv);
      holder.companyText = (TextView) view.findViewById(R.id.suc_saler_company_name_tv);
      holder.contactText = (TextView) view.findViewById(R.id.suc_saler_contact_tv);
      holder.contactLayout = (RelativeLayout) view.findViewById(R.id.suc_saler_info_ly);
      holder.priceText = (TextView) view.findViewById(R.id.suc_order_price_tv);
      view.setTag(holder);
    } else {
      holder = (SucOrderHolder) view.getTag();
    }

    // Final so the listeners built below capture this row's map; because listeners are replaced on
    // every bind, a recycled row acts on the map it currently shows.
    final Map<String, String> map = items.get(i);

    //设置各个view的相应的值
    holder.modelText.setText(map.get("SERIES")
        + "/"
        + map.get("MATERIAL")
        + "/"
        + map.get("SURFACE"));
    // Newlines become spaces, so a DETAIL of a, newline, b shows as a b; DETAIL must be present,
    // since replace is called on it.
    holder.detailText.setText(map.get("DETAIL").replace("\n", " "));
    holder.companyText.setText(map.get("SCOMPANY"));
    holder.contactText.setText(map.get("SCONTACT"));
    holder.priceText.setText("中标价"+map.get("PRICE"));
    // BCOMMENTED must be non-null; Y hides the icon with INVISIBLE, which keeps its space in the
    // layout, and any other value shows it.
    if (map.get("BCOMMENTED").equals("Y")) {
      holder.moreImage.setVisibility(View.INVISIBLE);
    } else {
      holder.moreImage.setVisibility(View.VISIBLE);
    }
    //跳转到订单详情
    holder.detailText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The adapter's context is read when the tap happens, and the tap is ignored if it is
        // null.
        Context context = SucOrderAdapter.this.context;
        if (context != null) {
          Intent intent = new Intent();
          intent.setClass(context, ActivitySucOrderDetailInfo.class);
          Bundle bundle = new Bundle();
          // The detail screen receives the contract id under the key CRTID.
          bundle.putString("CRTID", map.get("CONTRACTID"));
          intent.putExtras(bundle);
          context.startActivity(intent);
          EventReporter.reportEvent(context,"已确认-查看详情",buildOrderJson(map));
        }
      }
    });

    // The contact area performs the same action as the detail text: it opens the detail screen and
    // reports the same event.
    holder.contactLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Context context = SucOrderAdapter.this.context;
        if (context != null) {
          Intent intent = new Intent();
          intent.setClass(context, ActivitySucOrderDetailInfo.class);
          Bundle bundle = new Bundle();
          bundle.putString("CRTID", map.get("CONTRACTID"));
          intent.putExtras(bundle);
          context.startActivity(intent);
          EventReporter.reportEvent(context,"已确认-查看详情",buildOrderJson(map));
        }
      }
    });
    // The company and contact texts both hand SUSERTEL to dial and report their event with the
    // application context.
    holder.companyText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final Context context = SucOrderAdapter.this.context;
        if (context != null) {
          String tel = map.get("SUSERTEL");
          dial(context,tel);
          EventReporter.reportEvent(context.getApplicationContext(),"已确认-联系卖家",buildOrderJson(map));
        }
      }
    });
    holder.contactText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Context context = SucOrderAdapter.this.context;
        if (context != null) {
          String tel = map.get("SUSERTEL");
          dial(context,tel);
          EventReporter.reportEvent(context.getApplicationContext(),"已确认-联系卖家",buildOrderJson(map));
        }
      }
    });
    // Captured so the dialog is positioned against the whole row rather than the tapped icon.
    final View finalView = view;
    holder.moreImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showRatingDialog(finalView,map.get("CONTRACTID"),map);
      }
    });
    return view;
  }

  @Override public int getItemViewType(int i) {
    return 0;
  }

  @Override public int getViewTypeCount() {
    return 1;
  }

  @Override public boolean isEmpty() {
    return false;
  }

  /**
   * 各个view的组合类
   */
  private class SucOrderHolder {
    private RelativeLayout contactLayout;
    private TextView modelText;
    private TextView detailText;
    private TextView priceText;
    private TextView companyText;
    private TextView contactText;
    private ImageView moreImage;
  }


  /**
   * 弹出评分的dialog
   */
  final void showRatingDialog( View v,final String contractId,final Map<String,String> map) {
    // A new dialog is built on each tap, with no title bar and the buyer_suc_dia layout as its
    // content.
    final Dialog dialog = new Dialog(context, R.style.dialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.buyer_suc_dia);
    RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
    TextView tv = (TextView) dialog.findViewById(R.id.text1);
    tv.setText("评价");
    // Window attributes are changed here, before the dialog is shown.
    positionDialog(v,dialog);
    rl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Context context = SucOrderAdapter.this.context;
        if (context != null) {
          dialog.dismiss();
          Intent intent = new Intent();
          intent.setClass(context, ActivityRatingSaler.class);
          Bundle bundle = new Bundle();
          bundle.putString("CRTID", contractId);
          ClickSource.ratingSource = "已确认-提交评价";
          intent.putExtras(bundle);
          ((FragmentBuyer) buyerTab.getParentFragment()).setIgnoreTabSelect(true);
          // Started from the parent fragment with request code 23, so that fragment's
          // onActivityResult receives the outcome; the ignore-tab-select flag is set on it just
          // before.
          buyerTab.getParentFragment().startActivityForResult(intent, 23);
          // Same first three fields as buildOrderJson, without the deal time.
          JSONObject params = new JSONObject();
          try {
            params.put("找货单信息",
                map.get("SERIES")+"/"+ map.get("MATERIAL")+"/"+
                    map.get("SURFACE")
                    +","+ map.get("DETAIL")+","+ map.get("DELIVERY"));
            params.put("卖家信息",
                map.get("SCOMPANY") + ","
                    + map.get("SCONTACT")+","+ map.get("SUSERTEL") );
            params.put("报价信息","\u00a5"
                + map.get("PRICE")
                + "," + map.get("NOTE") );
            EventReporter.reportEvent(context.getApplicationContext(),"已确认-点击评价",params);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

      }
    });
    if (!dialog.isShowing()) {
      dialog.show();
    }
  }
  /**
   * 定位dialog的位置
   */
  public void positionDialog(View v,Dialog dialog) {
    // Example: with the row's top at screen y 900 on a display 1920 high, params.y = 1920 - 900 -
    // 256 = 764.
    int[] location = new int[2];
    v.getLocationOnScreen(location);

    DisplayMetrics metrics = new DisplayMetrics();

    // Reads the display through buyerTab's activity, so buyerTab must be set and attached.
    Display d = buyerTab.getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

    d.getMetrics(metrics);

    WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); //获取对话框当前的参数值

    PrettyLogger.tag(tag).logNoThrowable("fooo params.height=========" + params.height);
    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    // With BOTTOM and RIGHT gravity, y is an offset up from the bottom edge and x = 30 an offset
    // in from the right edge.
    params.y = d.getHeight() - location[1] - 256;
    params.x = 30;

    dialog.getWindow().setAttributes(params);

    dialog.setCanceledOnTouchOutside(true);

  }
  /**
   * Builds the analytics payload for a row. Order info is SERIES/MATERIAL/SURFACE followed by
   * DETAIL and DELIVERY, so X, Y, Z, d, e give X/Y/Z,d,e. Seller info is company, contact and
   * phone joined by commas, the quote puts a yen sign before PRICE and then NOTE, and DEALTIME is
   * stored as is. Missing keys in the joined strings appear as the text null. On a JSONException
   * the fields added so far are kept.
   */
  private JSONObject buildOrderJson(Map<String , String> map){
    JSONObject o = new JSONObject();
    try {
      o.put("找货单信息",
          map.get("SERIES")+"/"+ map.get("MATERIAL")+"/"+
              map.get("SURFACE")
              +","+ map.get("DETAIL")+","+ map.get("DELIVERY"));
      o.put("卖家信息",
          map.get("SCOMPANY") + ","
          + map.get("SCONTACT")+","+ map.get("SUSERTEL") );
      o.put("报价信息","\u00a5"
          + map.get("PRICE")
          + "," + map.get("NOTE") );
      o.put("确认意向时间",  map.get("DEALTIME"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return o;
  }
  /**
   * 拨打电话
   */
  private void dial(Context c ,String tel) {
    // The DIAL action only opens the dialer with the number filled in, so the user places the
    // call; a tel of 123 becomes the URI tel:123.
    Intent phoneIntent = new Intent("android.intent.action.DIAL");
    phoneIntent.setData(Uri.parse("tel:" + tel));
    c.startActivity(phoneIntent);
    ((FragmentBuyer) buyerTab.getParentFragment()).setIgnoreTabSelect(true);
  }
}

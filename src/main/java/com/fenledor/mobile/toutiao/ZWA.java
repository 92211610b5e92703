/*
 * Reports a completed payment to two sinks: the GameReportHelper purchase event and the LogAPI
 * server log. The public entry point first sends a "return_buried_point" log. For game id "394" it
 * then swaps the real price for a lower bracket price. Otherwise it reports the actual price. Both
 * paths, except the bracket-miss case, skip orders whose id matches the one last saved in shared
 * preferences.
 */
package com.fenledor.mobile.toutiao;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.game.GameReportHelper;
import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwSDKTools;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.entity.BaseResponse;
import com.fenledor.mobile.platform.ZwControlCenter;
import com.fenledor.mobile.utils.ZwUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZWA {
    private static ZWA instance;
    private String TAG="CCC";

    /**
     * Creates the shared instance on first call; later calls return that same object.
     */
    public static ZWA getInstance() {
        if (instance == null) {
            instance = new ZWA();
        }
        return instance;
    }

    /**
     * 上报支付信息
     * @param activity
     * @param appid
     * @param appName
     * @param channel
     */
    public void reportPayment(Context activity, String appid, String appName, String channel) {


        // This log is sent with empty content on every call, before any price branch runs. Its
        // callbacks only log the code or do nothing, so a failure here does not stop the purchase
        // report below.
        LogAPI.log(ZwSDK.getInstance().getContext(), ZwBaseInfo.gUser.getUser_id(), "", "return_buried_point", new ZwHttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                Log.d("TAG", "code: " + data.getCode());
            }

            @Override
            public void onFailed(String msg) {

            }
        });


        String zw_game_id = ZwSDKTools.getMetaData(activity, "zw_game_id");

        // Only the meta-data value "394" gets price remapping; any other or absent value goes to
        // the else branch.
        if (zw_game_id != null && zw_game_id.equals("394")) {

            float price = ZwControlCenter.getInstance().getPayParams().getPrice();
            // The float price is truncated before matching. For example, 198.0 becomes 198 and is
            // reported as 98, while 98.9 becomes 98 and is reported as 68.
            switch ((int) price) {
                case 68:
                    //上报价格为30
                    reportPaymentOnce(activity, appid, appName, channel, 30);
                    break;
                case 98:
                case 128:
                    //上报价格为68
                    reportPaymentOnce(activity, appid, appName, channel, 68);
                    break;
                case 198:
                case 328:
                    //上报价格为98
                    reportPaymentOnce(activity, appid, appName, channel, 98);
                    break;
                case 648:
                case 998:
                    //上报价格为128
                    reportPaymentOnce(activity, appid, appName, channel, 128);
                    break;
                case 1998:
                    //上报价格为328
                    reportPaymentOnce(activity, appid, appName, channel, 328);
                    break;
                // Prices outside the listed brackets report the real price through
                // reportSuccessfulPay, which neither reads nor writes the "isUploadOrderId"
                // preference.
                default:
                    //按照上报回来的价格
                    reportSuccessfulPay(appid, appName, channel);
                    break;
            }
        } else {
            // The last reported order id is kept under "isUploadOrderId". A report is sent only
            // when the current order id differs from it, and the id is saved afterwards, so a
            // second call for the same order only logs.
            String uploadedOrderId = ZwUtils.getStringKeyForValue(activity, "isUploadOrderId");
            if (!ZwControlCenter.getInstance().getOrder().getOrderid().equals(uploadedOrderId)) {
                reportSuccessfulPay(appid, appName, channel);
                ZwUtils.setSharePreferences(activity, "isUploadOrderId",ZwControlCenter.getInstance().getOrder().getOrderid());

            }else{
                Log.e(TAG, "渠道重复上报" );
            }

        }


    }


    /**
     * 进行一条数据的上报，唯一订单
     * @param activity
     * @param appid
     * @param appName
     * @param channel
     */
    private void reportPaymentOnce(Context activity,String appid, String appName, String channel,int uploadPrice){
        // Uses the same "isUploadOrderId" check-then-store as the non-394 branch, but reports with
        // the given bracket price instead of the pay params price.
        String uploadedOrderId = ZwUtils.getStringKeyForValue(activity, "isUploadOrderId");
        if (!ZwControlCenter.getInstance().getOrder().getOrderid().equals(uploadedOrderId)) {
            logPurchaseWithPrice(appid, appName, channel, ZwControlCenter.getInstance().getPayParams(),uploadPrice,true);
            ZwUtils.setSharePreferences(activity,"isUploadOrderId",ZwControlCenter.getInstance().getOrder().getOrderid());
        }else{
            Log.e(TAG,"渠道重复上报");
        }
    }

    /**
     * 上报成功支付信息，用实际价格
     * @param appid
     * @param appName
     * @param channel
     */
    private void reportSuccessfulPay(String appid, String appName,String channel) {

        Log.d("fenledor", "pay success");

        // The price, order id and other report fields all come from the pay params currently held
        // by ZwControlCenter.
        logPurchase(appid, appName, channel, ZwControlCenter.getInstance().getPayParams(), true);

        Log.d("fenledor", "toutiao pay report success");
    }

    /**
     * 上报支付成功
     *
     * @param appid
     * @param appName
     * @param channel
     * @param params
     * @param is_success
     */
    private void logPurchase(String appid, String appName, String channel, ZwPayParams params, boolean is_success) {
        Log.d("fenledor", "purchase: " + is_success);
        Log.d("fenledor", "price: " + (int) params.getPrice());

        // The purchase event has a count of 1, currency "¥", the success flag and the whole-unit
        // price; the other fields are passed as null.
        GameReportHelper.onEventPurchase(null,
                null,
                null,
                1,
                null,
                "¥",
                is_success,
                (int) params.getPrice());

        // The same truncated price goes into the JSON payload, so the event and the server log
        // carry matching amounts.
        LogAPI.log(ZwSDK.getInstance().getContext(), ZwBaseInfo.gUser.getUser_id(), encodeLogResult(is_success, appid, appName, channel, "pay", params.getOrderID(), (int) params.getPrice()), "pay", new ZwHttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                Log.d("TAG", "code: " + data.getCode());
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Mirrors logPurchase, except that the price argument replaces params.getPrice() in both sinks
     * while the order id still comes from params.
     */
    private void logPurchaseWithPrice(String appid, String appName, String channel, ZwPayParams params, int price, boolean is_success) {
        Log.d("fenledor", "purchase: " + is_success);
        Log.d("fenledor", "price: " + price);

        GameReportHelper.onEventPurchase(null,
                null,
                null,
                1,
                null,
                "¥",
                is_success,
                price);

        LogAPI.log(ZwSDK.getInstance().getContext(), ZwBaseInfo.gUser.getUser_id(), encodeLogResult(is_success, appid, appName, channel, "pay", params.getOrderID(), price), "pay", new ZwHttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                Log.d("TAG", "code: " + data.getCode());
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Builds the flat JSON string used as LogAPI content, with the keys appid, appName, channel,
     * isSuccess, type, order and price.
     */
    private String encodeLogResult(boolean is_success,
                                   String appid,
                                   String appName,
                                   String channel,
                                   String type,
                                   String order,
                                   int price) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("appid", appid);
            ext.put("appName", appName);
            ext.put("channel", channel);
            ext.put("isSuccess", is_success);
            ext.put("type", type);
            ext.put("order", order);
            ext.put("price", price);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the object is still returned,
            // holding only the keys added before the failure.
            e.printStackTrace();
        }
        return ext.toString();
    }
}

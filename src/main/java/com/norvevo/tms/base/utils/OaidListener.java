/*
 * Starts the identifier SDK through MdidSdkHelper and forwards its answer to an IdCallback:
 * requestIds runs InitSdk with this object as the listener, and the SDK later calls OnSupport,
 * which builds one string from the supplier's ids.
 */
package com.norvevo.tms.base.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class OaidListener implements IIdentifierListener {
    private IdCallback listener;

    public OaidListener(IdCallback listener) {
        this.listener = listener;
    }

    public interface IdCallback {
        void OnIdsAvalid(boolean isSupport, String ids);
    }

    /**
     * 获取初始化SDK的返回值
     *
     * @param mContext context
     */
    public void requestIds(Context mContext) {
        // The SDK result code is only logged; the ids arrive later through OnSupport.
        int errCode = initSdk(mContext);
        Log.d(this.getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    private int initSdk(Context mContext) {
        return MdidSdkHelper.InitSdk(mContext, true, this);


    }

   

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {

        if (supplier == null) {
            if (listener != null) {
                listener.OnIdsAvalid(false, "");
            }
            return;
        }

        String oaid = null;
        if (isSupport) {
            oaid = supplier.getOAID();
            String vaid = supplier.getVAID();
            String aaid = supplier.getAAID();
            // The three ids are joined with labels but no separators, as in "OAID:xVAID:yAAID:z";
            // when isSupport is false the callback receives null ids and the supplier is not shut
            // down.
            oaid = "OAID:" + oaid + "VAID:" + vaid + "AAID:" + aaid;
                Log.e("设备唯一id=", oaid);

            supplier.shutDown();
        }

        if (listener != null) {
            listener.OnIdsAvalid(isSupport, oaid);
        }
    }
}

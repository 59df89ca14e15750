package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.view.View;

import gzrb.gzdis.gov.R;

public class WxQqWboThirdPartyUtil {
    public static int checkedUseThirdPartyVisibility(Context mContext){
        // Returns the resource value as is. What each number means is set by the resources.
        return mContext.getResources().getInteger(R.integer.third_part_function_status);
    }
    public static void checkedUseThirdPartySharPopWin(Context mContext,View loginOptionalView,View lineLoginEnd,View mainShadowView){
        // Passes 0, so lineLoginEnd is shown.
        checkedUseThirdPartySharPopWin(mContext,loginOptionalView,lineLoginEnd,mainShadowView,0);
    }
    /**
     * goneVal 为 0 时显示 lineLoginEnd，否则隐藏
     * @param loginOptionalView
     * @param goneVal
     */
    public static void checkedUseThirdPartySharPopWin(Context mContext,View loginOptionalView,View lineLoginEnd,View mainShadowView,int goneVal){
        // The other two views are always shown when non-null. Only lineLoginEnd depends on
        // goneVal, and any nonzero value hides it.
        if(loginOptionalView != null){
            loginOptionalView.setVisibility(View.VISIBLE);
        }
        if (lineLoginEnd != null){
            lineLoginEnd.setVisibility(goneVal == 0 ?View.VISIBLE:View.GONE);
        }
        if (mainShadowView != null){
            mainShadowView.setVisibility(View.VISIBLE);

        }

    }
}

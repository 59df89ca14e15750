package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.view.View;

import gzrb.gzdis.gov.R;

public class WxQqWboThirdPartyUtil {
    public static int checkedUseThirdPartyVisibility(Context mContext){
        // Returns the resource value as is: a View visibility (0 shown, 8 gone).
        return mContext.getResources().getInteger(R.integer.third_part_function_status);
    }
    public static void checkedUseThirdPartySharPopWin(Context mContext,View loginOptionalView,View lineLoginEnd,View mainShadowView){
        // Passes 0, so lineLoginEnd follows the third-party status.
        checkedUseThirdPartySharPopWin(mContext,loginOptionalView,lineLoginEnd,mainShadowView,0);
    }
    /**
     * goneVal 为 0 时 lineLoginEnd 随第三方功能状态显示，否则隐藏
     * @param loginOptionalView
     * @param goneVal
     */
    public static void checkedUseThirdPartySharPopWin(Context mContext,View loginOptionalView,View lineLoginEnd,View mainShadowView,int goneVal){
        // Each non-null view takes the visibility the resources give the third-party functions;
        // lineLoginEnd also needs goneVal 0, and any nonzero value hides it.
        int visibility = checkedUseThirdPartyVisibility(mContext);
        if(loginOptionalView != null){
            loginOptionalView.setVisibility(visibility);
        }
        if (lineLoginEnd != null){
            lineLoginEnd.setVisibility(goneVal == 0 ?visibility:View.GONE);
        }
        if (mainShadowView != null){
            mainShadowView.setVisibility(visibility);

        }

    }
}

/*
 * Starts the logout call as soon as it is built, with methodName set first, and passes the Boolean
 * result to the callback under "logout".
 */
package fr.britetor.peugeot.common.authentication;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.WS;

public class WS_Logout extends WS<String, Void, Boolean>
{
    private CallBack callBack = null;

    public WS_Logout(CallBack p_cb)
    {
        callBack = p_cb;
        methodName = "logout";
        execute();
    }

    @Override
    protected void onPostExecute(Boolean p_result)
    {
        callBack.resultCallback(methodName, p_result);
    }
}

package fr.britetor.peugeot.common;

public interface CallBack
{
    /**
     * such as a Callback in javascript
     * 
     * @param method
     *            : name of the ws method that answered
     * @param res
     *            : results of the ws
     */
    public void resultCallback(String method, Object res);
}

package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob SDK's listener (not served): the result of BmobQuery.getObject.
 */
public abstract class GetListener<T> {

    public abstract void onSuccess(T object);

    public abstract void onFailure(int code, String msg);
}

package oracle.sdpinternal.messaging;

/**
 * Store Transport 层抛出的异常的异常基类
 * 
 */
public class StoreTransportException extends TransportException
{
    /**
     * 异常序列化后的 ID
     */
    private static final long serialVersionUID = -2918863998465431337L;

    /**
     * 创建实例，同时设置消息
     * 
     * @param aExceptionType 异常类型
     * @param aMsg 异常消息
     */
    public StoreTransportException(TransportExceptionType aExceptionType, String aMsg)
    {
        // The type is stored by TransportException, so getExceptionType returns it for this
        // subclass too.
        super(aExceptionType, aMsg);
    }

    /**
     * 创建实例，同时设置异常Throwable
     * 
     * @param aExceptionType 异常类型
     * @param aThrowable 带入的异常
     */
    public StoreTransportException(TransportExceptionType aExceptionType, Throwable aThrowable)
    {
        // The cause's message becomes this exception's message, as with Exception(Throwable).
        super(aExceptionType, aThrowable);
    }

    /**
     * 创建实例，同时设置消息与异常Throwable
     * 
     * @param aExceptionType 异常类型
     * @param aMsg 异常消息
     * @param aThrowable 带入的异常
     */
    public StoreTransportException(TransportExceptionType aExceptionType, String aMsg, Throwable aThrowable)
    {
        // The explicit message is kept even when a cause is given.
        super(aExceptionType, aMsg, aThrowable);
    }
}

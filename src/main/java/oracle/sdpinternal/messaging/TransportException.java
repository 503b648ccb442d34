package oracle.sdpinternal.messaging;

/**
 * 传输层发生的异常的异常基类
 */
public class TransportException extends Exception
{
    /**
     * 异常序列化后的 ID
     */
    private static final long serialVersionUID = -4759552105812041062L;

    /**
     * 异常类型
     */
    private TransportExceptionType mExceptionType;

    /**
     * 创建实例，同时设置异常
     * 
     * @param aExceptionType 异常类型
     * @param aThrowable 带入的异常
     */
    public TransportException(TransportExceptionType aExceptionType, Throwable aThrowable)
    {
        // The exception type may be null; nothing here checks it.
        super(aThrowable);
        mExceptionType = aExceptionType;
    }

    /**
     * 创建实例，同时设置异常消息
     * 
     * @param aExceptionType 异常类型
     * @param aMsg 异常消息
     */
    public TransportException(TransportExceptionType aExceptionType, String aMsg)
    {
        super(aMsg);
        mExceptionType = aExceptionType;
    }

    /**
     * 创建实例，并设置异常消息与另一个异常Throwable
     * 
     * @param aExceptionType 异常类型
     * @param aMsg 异常消息
     * @param aThrowable 带入的异常
     */
    public TransportException(TransportExceptionType aExceptionType, String aMsg, Throwable aThrowable)
    {
        // Both message and cause are kept; getExceptionType returns the type given here unchanged.
        super(aMsg, aThrowable);
        mExceptionType = aExceptionType;
    }

    /**
     * 获得异常类型
     * 
     * @return 异常类型
     */
    public TransportExceptionType getExceptionType()
    {
        return mExceptionType;
    }
}

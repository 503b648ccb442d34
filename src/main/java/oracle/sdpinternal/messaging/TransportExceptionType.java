package oracle.sdpinternal.messaging;

/**
 * 传输层异常类型定义.异常类型可能由序列化传输到其他空间，因此满足 java serializable 特性。
 */
public enum TransportExceptionType
{
    /**
     * 未知异常
     */
    UNKNOWN_EXCEPTION,

    /**
     * 不支持
     */
    NOT_SUPPORTED,

    /**
     * 未实现
     */
    NOT_IMPLEMENTED,

    /**
     * 不允许
     */
    NOT_ALLOWED,

    /**
     * 内部错误
     */
    INTERNAL_ERROR,

    /**
     * 非法接收者
     */
    INVALID_RECIPIENT,

    /**
     * 非法消息
     */
    INVALID_MESSAGE,

    /**
     * 无效发送消息Info
     */
    INVALID_SENDING_MESSAGE_INFO,

    /**
     * 无效传递类型
     */
    INVALID_DELIVERY_TYPE,

    /**
     * 无效消息Info
     */
    INVALID_MESSAGE_INFO,

    /**
     * 无效消息ID
     */
    INVALID_MESSAGE_ID,

    /**
     * 无法获得存储
     */
    FAILED_TO_GET_STORE,

    /**
     * 驱动未找到
     */
    DRIVER_NOT_FOUND,

    /**
     * 队列未找到
     */
    QUEUE_NOT_FOUND,

    /**
     * 没有监听器
     */
    NO_LISTENER,

    /**
     * 无效的客户端名称
     */
    INVALID_CLIENT_NAME,

    /**
     * 无效的客户端实例名称
     */
    INVALID_CLIENT_INST_NAME,

    /**
     * 无效的endpoint
     */
    INVALID_END_POINT,

    /**
     * 无效的队列信息
     */
    INVALID_QUEUE_INFO,

    /**
     * Endpoint正在使用
     */
    END_POINT_IN_USE,

    /**
     * EndpointId正在使用
     */
    END_POINT_ID_IN_USE,

    /**
     * 状态顺序错误
     */
    OUT_OF_ORDER_STATUS,

    /**
     * 消息Record不存在
     */
    MESSAGE_RECORD_NOT_FOUND,

    /**
     * 无效的状态
     */
    INVALID_STATUS,

    /**
     * 消息重复
     */
    DUPLICATE_MESSAGE,

    /**
     * 消息Record重复
     */
    DUPLICATE_MESSAGE_RECORD,

    /**
     * Store并发错误
     */
    STORE_CONCURRENCY_ERROR,
}

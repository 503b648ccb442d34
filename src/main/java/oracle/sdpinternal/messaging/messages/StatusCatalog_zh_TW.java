package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese (zh_TW) translations
 */
public class StatusCatalog_zh_TW extends ListResourceBundle
{
	/**
	 * translations
	 */
	@Override
	public Object[][] getContents()
	{
		
		// ListResourceBundle invokes this lazily, on the first key lookup or key-set request, and
		// copies the pairs into its own map, so for one bundle instance it runs once. The shared
		// static array is returned as is. A null key or value there raises NullPointerException,
		// and a duplicated key would keep the later row. Keys missing from this table are looked
		// up in parent bundles, if any, and getString ends with MissingResourceException when no
		// bundle has the key.
		return contents;
	}

	/**
	 * The contents
	 */
	static final Object[][] contents = 
	{
		new Object[] {"TIMEOUT", "\u7b49\u5f85\u4f86\u81ea\u6b64\u6536\u4ef6\u8005\u7684\u9806\u5229\u50b3\u905e\u8a0a\u606f\u8a8d\u53ef\u6642, \u767c\u751f\u50b3\u905e\u903e\u6642."},
		
		new Object[] {"DELIVERY_TO_GATEWAY_SUCCESS", "\u9806\u5229\u5c07\u5916\u9001\u8a0a\u606f\u50b3\u905e\u81f3\u9060\u7aef\u9598\u9053."},
		
		new Object[] {"DELIVERY_TO_CLIENT_PENDING", "\u5f15\u64ce\u5df2\u8655\u7406\u5167\u9001\u8a0a\u606f, \u4e26\u4e14\u5df2\u6392\u5165\u4f47\u5217\u4f9b\u5f9e\u5c6c\u7aef\u61c9\u7528\u7a0b\u5f0f\u63d0\u53d6."},
		
		new Object[] {"DELIVERY_TO_DRIVER_PENDING", "\u5f15\u64ce\u5df2\u8655\u7406\u5916\u9001\u8a0a\u606f, \u4e26\u4e14\u5df2\u6392\u5165\u4f47\u5217\u4f9b\u9a45\u52d5\u7a0b\u5f0f\u63d0\u53d6."},
		
		new Object[] {"READ_ACKNOWLEDGEMENT_SUCCESS", "\u9806\u5229\u8b80\u53d6\u5916\u9001\u8a0a\u606f\u7684\u8a8d\u53ef."},
		
		new Object[] {"OVERALL_SUCCESS", "\u9019\u662f\u6210\u529f\u50b3\u905e\u7684\u6700\u7d42\u72c0\u614b - \u5c07\u4e0d\u6703\u7522\u751f\u6b64\u50b3\u905e\u7684\u9032\u4e00\u6b65\u72c0\u614b."},

		new Object[] {"UNKNOWN_STATUS_TYPE", "\u5f9e\u9060\u7aef\u9598\u9053\u6536\u5230\u4e0d\u660e\u7684\u72c0\u614b."},
		new Object[] {"DELIVERY_TO_GATEWAY_FAILURE", "\u5c07\u5916\u9001\u8a0a\u606f\u50b3\u905e\u81f3\u9060\u7aef\u9598\u9053\u5931\u6557."},
		
		new Object[] {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "\u9806\u5229\u53d6\u6d88\u5916\u9001\u8a0a\u606f\u7684\u8a8d\u53ef."},
		new Object[] {"ENGINE_PROCESSING_FAILURE", "\u5f15\u64ce\u5728\u8655\u7406\u8a0a\u606f\u6642\u767c\u751f\u932f\u8aa4."},
		
		new Object[] {"READ_ACKNOWLEDGEMENT_FAILURE", "\u8b80\u53d6\u5916\u9001\u8a0a\u606f\u7684\u8a8d\u53ef\u5931\u6557."},
		new Object[] {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "\u53d6\u4ee3\u5916\u9001\u8a0a\u606f\u7684\u8a8d\u53ef\u5931\u6557. "},
		
		new Object[] {"DELIVERY_TO_CLIENT_FAILURE", "\u5c07\u5167\u9001\u8a0a\u606f\u50b3\u905e\u81f3\u5f9e\u5c6c\u7aef\u61c9\u7528\u7a0b\u5f0f\u5931\u6557."},
		
		new Object[] {"DELIVERY_TO_DRIVER_FAILURE", "\u5c07\u5916\u9001\u8a0a\u606f\u50b3\u905e\u81f3\u9a45\u52d5\u7a0b\u5f0f\u5931\u6557."},
		
		new Object[] {"INTERMEDIATE_NOTIFICATION", "\u8a0a\u606f\u76ee\u524d\u6b63\u7531\u5f15\u64ce\u8655\u7406\u4e2d."},
		
		new Object[] {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "\u53d6\u6d88\u5916\u9001\u8a0a\u606f\u7684\u8a8d\u53ef\u5931\u6557."},
		
		new Object[] {"OVERALL_PENDING", "\u8a0a\u606f\u50b3\u905e\u70ba\u64f1\u7f6e\u72c0\u614b - \u8a0a\u606f\u53ef\u80fd\u5728\u4f47\u5217\u4e2d, \u6216\u76ee\u524d\u6b63\u7531\u5f15\u64ce\u8655\u7406\u4e2d."},
		new Object[] {"UNKNOWN_FAILURE", "\u9032\u884c\u8a0a\u606f\u8655\u7406\u6642\u767c\u751f\u4e0d\u660e\u7684\u932f\u8aa4."},
		
		new Object[] {"DELIVERY_TO_DEVICE_SUCCESS", "\u9806\u5229\u5f9e\u9060\u7aef\u9598\u9053\u5c07\u5916\u9001\u8a0a\u606f\u50b3\u905e\u81f3\u6536\u4ef6\u8005\u88dd\u7f6e."},
		new Object[] {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "\u9806\u5229\u53d6\u4ee3\u5916\u9001\u8a0a\u606f\u7684\u8a8d\u53ef."},
		new Object[] {"DELIVERY_TO_CLIENT_SUCCESS", "\u9806\u5229\u5c07\u5167\u9001\u8a0a\u606f\u50b3\u905e\u81f3\u5f9e\u5c6c\u7aef\u61c9\u7528\u7a0b\u5f0f."},
		new Object[] {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "\u4f7f\u7528\u8005\u9806\u5229\u56de\u8986\u5916\u9001\u8a0a\u606f\u7684\u8a8d\u53ef."},
		
		new Object[] {"DELIVERY_TO_DRIVER_SUCCESS", "\u9806\u5229\u5c07\u5916\u9001\u8a0a\u606f\u50b3\u905e\u81f3\u9a45\u52d5\u7a0b\u5f0f."},
		
		new Object[] {"OVERALL_FAILURE", "\u9019\u662f\u6700\u5f8c\u7684\u932f\u8aa4 - \u5c07\u4e0d\u6703\u7522\u751f\u6b64\u50b3\u905e\u7684\u9032\u4e00\u6b65\u72c0\u614b."},
		new Object[] {"DELIVERY_TO_DEVICE_FAILURE", "\u5f9e\u9060\u7aef\u9598\u9053\u5c07\u5916\u9001\u8a0a\u606f\u50b3\u905e\u81f3\u6536\u4ef6\u8005\u88dd\u7f6e\u5931\u6557."},
		new Object[] {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "\u4f7f\u7528\u8005\u56de\u8986\u5916\u9001\u8a0a\u606f\u7684\u8a8d\u53ef\u5931\u6557."}	
	};
}

package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese (zh_CN) translations
 */
public class StatusCatalog_zh_CN extends ListResourceBundle
{
	/**
	 * translations
	 */
	@Override
	public Object[][] getContents()
	{
		
		// On the first lookup, ListResourceBundle calls this once per bundle instance and copies
		// every pair into an internal map, and later getString calls read only that map. The
		// static array itself is handed back, not a copy. A null key or value makes that load
		// throw NullPointerException, and a key listed twice keeps the later row. Lookup is by
		// exact, case-sensitive key. A key spelled differently here than in the caller is not
		// found in this bundle, so it is searched for in parent bundles, if any, before
		// MissingResourceException is thrown.
		return contents;
	}

	/**
	 * The contents
	 */
	static final Object[][] contents = 
	{
		new Object[] {"TIMEOUT",
			"\u7b49\u5f85\u6765\u81ea\u6b64\u6536\u4ef6\u4eba\u7684\u6210\u529f\u7684\u6d88\u606f\u4f20\u9001\u786e\u8ba4\u65f6\u53d1\u751f\u4f20\u9001\u8d85\u65f6\u3002" },

		new Object[] {"DELIVERY_TO_GATEWAY_SUCCESS",
			"\u5c06\u51fa\u7ad9\u6d88\u606f\u4f20\u9001\u5230\u8fdc\u7a0b\u7f51\u5173\u6210\u529f\u3002" },

		new Object[] {"DELIVERY_TO_CLIENT_PENDING",
			"\u5165\u7ad9\u6d88\u606f\u5df2\u7531\u5f15\u64ce\u5904\u7406, " +
			"\u5e76\u4e14\u5df2\u5165\u961f\u4f9b\u5ba2\u6237\u673a\u5e94\u7528\u7a0b\u5e8f\u9009\u53d6\u3002" },

		new Object[] {"DELIVERY_TO_DRIVER_PENDING",
			"\u51fa\u7ad9\u6d88\u606f\u5df2\u7531\u5f15\u64ce\u5904\u7406, " +
			"\u5e76\u4e14\u5df2\u5165\u961f\u4f9b\u9a71\u52a8\u7a0b\u5e8f\u9009\u53d6\u3002" },

		new Object[] {"READ_ACKNOWLEDGEMENT_SUCCESS",
			"\u51fa\u7ad9\u6d88\u606f\u7684\u8bfb\u53d6\u786e\u8ba4\u6210\u529f\u3002" },

		new Object[] {"OVERALL_SUCCESS",
			"\u8fd9\u662f\u7ed3\u675f\u6210\u529f\u4f20\u9001\u7684\u6700\u7ec8\u72b6\u6001 - " +
			"\u4e0d\u4f1a\u518d\u4e3a\u6b64\u4f20\u9001\u751f\u6210\u5176\u4ed6\u72b6\u6001\u3002" },

		new Object[] {"UNKNOWN_STATUS_TYPE", "\u4ece\u8fdc\u7a0b\u7f51\u5173\u6536\u5230\u672a\u77e5\u72b6\u6001\u3002" },
		new Object[] {"DELIVERY_TO_GATEWAY_FAILURE",
			"\u5c06\u51fa\u7ad9\u6d88\u606f\u4f20\u9001\u5230\u8fdc\u7a0b\u7f51\u5173\u5931\u8d25\u3002" },

		new Object[] {"CANCEL_ACKNOWLEDGEMENT_SUCCESS",
			"\u51fa\u7ad9\u6d88\u606f\u7684\u53d6\u6d88\u786e\u8ba4\u6210\u529f\u3002" },
		new Object[] {"ENGINE_PROCESSING_FAILURE",
			"\u5728\u5f15\u64ce\u4e2d\u5904\u7406\u6d88\u606f\u671f\u95f4\u51fa\u73b0\u6545\u969c\u3002" },

		new Object[] {"READ_ACKNOWLEDGEMENT_FAILURE",
			"\u51fa\u7ad9\u6d88\u606f\u7684\u8bfb\u53d6\u786e\u8ba4\u5931\u8d25\u3002" },
		new Object[] {"REPLACE_ACKNOWLEDGEMENT_FAILURE",
			"\u51fa\u7ad9\u6d88\u606f\u7684\u66ff\u6362\u786e\u8ba4\u5931\u8d25\u3002" },

		new Object[] {"DELIVERY_TO_CLIENT_FAILURE",
			"\u5c06\u5165\u7ad9\u6d88\u606f\u4f20\u9001\u5230" +
			"\u5ba2\u6237\u673a\u5e94\u7528\u7a0b\u5e8f\u5931\u8d25\u3002" },

		new Object[] {"DELIVERY_TO_DRIVER_FAILURE",
			"\u5c06\u51fa\u7ad9\u6d88\u606f\u4f20\u9001\u5230\u9a71\u52a8\u7a0b\u5e8f\u5931\u8d25\u3002" },

		new Object[] {"INTERMEDIATE_NOTIFICATION",
			"\u6d88\u606f\u6b63\u7531\u5f15\u64ce\u5904\u7406\u3002" },

		new Object[] {"CANCEL_ACKNOWLEDGEMENT_FAILURE",
			"\u51fa\u7ad9\u6d88\u606f\u7684\u53d6\u6d88\u786e\u8ba4\u5931\u8d25\u3002" },

		new Object[] {"OVERALL_PENDING",
			"\u6d88\u606f\u4f20\u9001\u5904\u4e8e\u6682\u6302\u72b6\u6001 - " +
			"\u6d88\u606f\u53ef\u80fd\u4f4d\u4e8e\u961f\u5217\u4e2d\u6216\u6b63\u7531\u5f15\u64ce\u5904\u7406\u3002" },

		new Object[] {"UNKNOWN_FAILURE",
			"\u6d88\u606f\u5904\u7406\u671f\u95f4\u51fa\u73b0\u672a\u77e5\u9519\u8bef\u3002" },

		new Object[] {"DELIVERY_TO_DEVICE_SUCCESS",
			"\u5c06\u51fa\u7ad9\u6d88\u606f\u4ece\u8fdc\u7a0b\u7f51\u5173" +
			"\u4f20\u9001\u5230\u63a5\u6536\u8bbe\u5907\u6210\u529f\u3002" },

		new Object[] {"REPLACE_ACKNOWLEDGEMENT_SUCCESS",
			"\u51fa\u7ad9\u6d88\u606f\u7684\u66ff\u6362\u786e\u8ba4\u6210\u529f\u3002" },

		new Object[] {"DELIVERY_TO_CLIENT_SUCCESS",
			"\u5c06\u5165\u7ad9\u6d88\u606f\u4f20\u9001\u5230\u5ba2\u6237\u673a\u5e94\u7528\u7a0b\u5e8f\u6210\u529f\u3002" },

		new Object[] {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS",
			"\u51fa\u7ad9\u6d88\u606f\u7684\u7528\u6237\u56de\u590d\u786e\u8ba4\u6210\u529f\u3002" },

		new Object[] {"DELIVERY_TO_DRIVER_SUCCESS",
			"\u5c06\u51fa\u7ad9\u6d88\u606f\u4f20\u9001\u5230\u9a71\u52a8\u7a0b\u5e8f\u6210\u529f\u3002" },

		new Object[] {"OVERALL_FAILURE",
			"\u8fd9\u662f\u6700\u7ec8\u5931\u8d25 - \u4e0d\u4f1a\u518d\u4e3a\u6b64\u4f20\u9001\u751f\u6210\u5176\u4ed6\u72b6\u6001\u3002" },

		new Object[] {"DELIVERY_TO_DEVICE_FAILURE",
			"\u5c06\u51fa\u7ad9\u6d88\u606f\u4ece\u8fdc\u7a0b\u7f51\u5173" +
			"\u4f20\u9001\u5230\u63a5\u6536\u8bbe\u5907\u5931\u8d25\u3002" },

		new Object[] {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE",
			"\u51fa\u7ad9\u6d88\u606f\u7684\u7528\u6237\u56de\u590d\u786e\u8ba4\u5931\u8d25\u3002" }
	};
}

package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Turkish (tr) translations
 */
public class StatusCatalog_tr extends ListResourceBundle
{
	/**
	 * translations
	 */
	@Override
	public Object[][] getContents()
	{
		
		// ListResourceBundle calls this on the first key lookup or key-set request and copies the
		// pairs into its own map, so on one bundle instance it runs once and later reads go to
		// that map. The same static array is returned on every call. While loading, a null key or
		// value throws NullPointerException, and if a key appeared twice the later row would
		// replace the earlier. A key not in this table is searched for in the parent bundles, if
		// any, and getString throws MissingResourceException when none has it.
		return contents;
	}

	/**
	 * The contents
	 */
	static final Object[][] contents = 
	{
		new Object[] {"TIMEOUT", "Bu al\u0131c\u0131dan ba\u015far\u0131l\u0131 mesaj teslimi onay\u0131 almak i\u00e7in beklenirken teslim zaman a\u015f\u0131m\u0131 olu\u015ftu."},
		
		new Object[] {"DELIVERY_TO_GATEWAY_SUCCESS", "Uzak a\u011f ge\u00e7idine istemciye y\u00f6nelik mesaj teslimi ba\u015far\u0131l\u0131."},
		
		new Object[] {"DELIVERY_TO_CLIENT_PENDING", "Sunucuya y\u00f6nelik mesaj motor taraf\u0131ndan i\u015flendi ve istemci uygulamas\u0131 taraf\u0131ndan al\u0131nmas\u0131 i\u00e7in kuyru\u011fa kondu."},
		
		new Object[] {"DELIVERY_TO_DRIVER_PENDING", "\u0130stemciye y\u00f6nelik mesaj motor taraf\u0131ndan i\u015flendi ve bir s\u00fcr\u00fcc\u00fc taraf\u0131ndan al\u0131nmak \u00fczere kuyru\u011fa kondu."},
		
		new Object[] {"READ_ACKNOWLEDGEMENT_SUCCESS", "\u0130stemciye y\u00f6nelik mesaj okuma onay\u0131 ba\u015far\u0131l\u0131."},
		
		new Object[] {"OVERALL_SUCCESS", "Bu stat\u00fc ba\u015far\u0131l\u0131 teslimatla sonu\u00e7lanan nihai stat\u00fcd\u00fcr - bu teslimat i\u00e7in ba\u015fka stat\u00fc \u00fcretilmeyecektir."},

		new Object[] {"UNKNOWN_STATUS_TYPE", "Uzak a\u011f ge\u00e7idinden bilinmeyen stat\u00fc al\u0131nd\u0131."},
		new Object[] {"DELIVERY_TO_GATEWAY_FAILURE", "Uzak a\u011f ge\u00e7idine istemciye y\u00f6nelik mesaj teslimi ba\u015far\u0131s\u0131z oldu."},
		
		new Object[] {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "\u0130stemciye y\u00f6nelik mesaj iptal onay\u0131 ba\u015far\u0131l\u0131."},
		new Object[] {"ENGINE_PROCESSING_FAILURE", "Motorda mesaj i\u015flenirken bir hata olu\u015ftu."},
		
		new Object[] {"READ_ACKNOWLEDGEMENT_FAILURE", "\u0130stemciye y\u00f6nelik mesaj okuma onay\u0131 ba\u015far\u0131s\u0131z oldu."},
		new Object[] {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "\u0130stemciye y\u00f6nelik mesaj de\u011fi\u015ftirme onay\u0131 ba\u015far\u0131s\u0131z oldu. "},
		
		new Object[] {"DELIVERY_TO_CLIENT_FAILURE", "\u0130stemci uygulamas\u0131na sunucuya y\u00f6nelik mesaj teslimi ba\u015far\u0131s\u0131z."},
		
		new Object[] {"DELIVERY_TO_DRIVER_FAILURE", "S\u00fcr\u00fcc\u00fcye istemciye y\u00f6nelik mesaj teslimi ba\u015far\u0131s\u0131z oldu."},
		
		new Object[] {"INTERMEDIATE_NOTIFICATION", "Mesaj motor taraf\u0131ndan i\u015fleniyor."},
		
		new Object[] {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "\u0130stemciye y\u00f6nelik mesaj iptal onay\u0131 ba\u015far\u0131s\u0131z oldu."},
		
		new Object[] {"OVERALL_PENDING", "Mesaj teslimi bekleme durumunda - mesaj bir kuyrukta veya motor taraf\u0131ndan i\u015fleniyor."},
		new Object[] {"UNKNOWN_FAILURE", "Mesaj i\u015flenirken bilinmeyen bir hata olu\u015ftu."},
		
		new Object[] {"DELIVERY_TO_DEVICE_SUCCESS", "Uzak a\u011f ge\u00e7idinden al\u0131c\u0131 ayg\u0131ta istemciye y\u00f6nelik mesaj teslimi ba\u015far\u0131l\u0131."},
		new Object[] {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "\u0130stemciye y\u00f6nelik mesaj de\u011fi\u015ftirme onay\u0131 ba\u015far\u0131l\u0131."},
		new Object[] {"DELIVERY_TO_CLIENT_SUCCESS", "\u0130stemci uygulamas\u0131na sunucuya y\u00f6nelik mesaj teslimi ba\u015far\u0131l\u0131."},
		new Object[] {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "\u0130stemciye y\u00f6nelik mesaj kullan\u0131c\u0131 yan\u0131t\u0131 onay\u0131 ba\u015far\u0131l\u0131."},
		
		new Object[] {"DELIVERY_TO_DRIVER_SUCCESS", "S\u00fcr\u00fcc\u00fcye istemciye y\u00f6nelik mesaj teslimi ba\u015far\u0131l\u0131."},
		
		new Object[] {"OVERALL_FAILURE", "Bu nihai bir hata - bu teslimat i\u00e7in ba\u015fka stat\u00fc \u00fcretilmeyecek."},
		new Object[] {"DELIVERY_TO_DEVICE_FAILURE", "Uzak a\u011f ge\u00e7idinden al\u0131c\u0131 ayg\u0131ta istemciye y\u00f6nelik mesaj teslimi ba\u015far\u0131s\u0131z oldu."},
		new Object[] {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "\u0130stemciye y\u00f6nelik mesaj kullan\u0131c\u0131 yan\u0131t\u0131 onay\u0131 ba\u015far\u0131s\u0131z oldu."}	
	};
}

package oracle.sdpinternal.messaging.messages;

//English catalog; uses the entries of the base StatusCatalog unchanged.
public class StatusCatalog_en extends StatusCatalog {

}

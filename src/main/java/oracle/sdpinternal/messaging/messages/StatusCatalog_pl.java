/*
 * Holds Polish texts for message delivery statuses, keyed by status names such as
 * DELIVERY_TO_DRIVER_PENDING, in the form ResourceBundle.getBundle expects for a Polish locale
 * under the StatusCatalog base name. Its only code path is getContents. ListResourceBundle calls
 * it when it first needs a value and turns the rows into a lookup map. Callers then fetch texts
 * with getString by key, and because every value is a String, the cast inside getString succeeds.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Loaded by reflection from the name StatusCatalog_pl, so the class name and its implicit public
 * constructor have to stay as they are.
 */
public class StatusCatalog_pl extends ListResourceBundle {

  /**
   * Every row pairs one key with one text. A key left out here is resolved by the parent bundle
   * instead, and a key present in no bundle ends in a MissingResourceException.
   */
  static final Object[][] contents = {

    // LOCALIZE THIS

    {"TIMEOUT",
     "Przekroczono limit czasu dostarczania, oczekując na potwierdzenie (przez tego odbiorcę) pomyślnego dostarczenia wiadomości."},

    {"DELIVERY_TO_GATEWAY_SUCCESS",
     "Wychodząca wiadomość została pomyślnie dostarczona do odległej bramki."},

    {"DELIVERY_TO_CLIENT_PENDING",
     "Przychodząca wiadomość została przetworzona przez motor i wprowadzona do kolejki w celu pobrania przez aplikację kliencką."},

    {"DELIVERY_TO_DRIVER_PENDING",
     "Wychodząca wiadomość została przetworzona przez motor i wprowadzona do kolejki w celu pobrania przez program obsługi."},

    {"READ_ACKNOWLEDGEMENT_SUCCESS",
     "Pomyślnie potwierdzono odczyt wychodzącej wiadomości."},
    
    {"OVERALL_SUCCESS",
     "To jest końcowy stan zamykający pomyślne dostarczenie  - dla tego dostarczania nie będą już generowane żadne dalsze stany."},

    {"UNKNOWN_STATUS_TYPE",
     "Otrzymano nieznany stan z odległej bramki."},

    {"DELIVERY_TO_GATEWAY_FAILURE",
     "Nie udało się dostarczyć wychodzącej wiadomości do odległej bramki."},

    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS",
     "Pomyślnie potwierdzono anulowanie wychodzącej wiadomości."},

    {"ENGINE_PROCESSING_FAILURE",
     "Błąd podczas przetwarzania wiadomości przez motor."},

    {"READ_ACKNOWLEDGEMENT_FAILURE",
     "Nie udało się potwierdzić odczytu wychodzącej wiadomości."},

    {"REPLACE_ACKNOWLEDGEMENT_FAILURE",
     "Nie udało się potwierdzić zastąpienia wychodzącej wiadomości. "},

    {"DELIVERY_TO_CLIENT_FAILURE",
     "Nie udało się dostarczyć przychodzącej wiadomości do aplikacji klienckiej."},

    {"DELIVERY_TO_DRIVER_FAILURE",
     "Nie udało się dostarczyć wychodzącej wiadomości do programu obsługi."},

    {"INTERMEDIATE_NOTIFICATION",
     "Wiadomość jest przetwarzana przez motor."},

    {"CANCEL_ACKNOWLEDGEMENT_FAILURE",
     "Nie udało się potwierdzić anulowania wychodzącej wiadomości."},

    {"OVERALL_PENDING",
     "Dostarczanie wiadomości jest w stanie oczekiwania - wiadomość może albo się znajdować w kolejce, albo być przetwarzana przez motor."},

    {"UNKNOWN_FAILURE",
     "Wystąpił nieznany błąd podczas przetwarzania wiadomości."},

    {"DELIVERY_TO_DEVICE_SUCCESS",
     "Wychodząca wiadomość z odległej bramki została pomyślnie dostarczona do urządzenia odbiorcy."},

    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS",
     "Pomyślnie potwierdzono zastąpienie wychodzącej wiadomości."},

    {"DELIVERY_TO_CLIENT_SUCCESS",
     "Przychodząca wiadomość została pomyślnie dostarczona do aplikacji klienckiej."},

    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS",
     "Pomyślnie potwierdzono odpowiedź użytkownika na wychodzącą wiadomość."},

    {"DELIVERY_TO_DRIVER_SUCCESS",
     "Wychodząca wiadomość została pomyślnie dostarczona do programu obsługi."},

    {"OVERALL_FAILURE",
     "To jest końcowy błąd - dla tego dostarczania nie będą już generowane żadne dalsze stany."},

    {"DELIVERY_TO_DEVICE_FAILURE",
     "Nie udało się dostarczyć wychodzącej wiadomości z odległej bramki do urządzenia odbiorcy."},

    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE",
     "Nie udało się potwierdzić odpowiedzi użytkownika na wychodzącą wiadomość."}

    // END OF MATERIAL TO LOCALIZE

  };

  /**
   * Returns the static array without copying it. ListResourceBundle relies on receiving key-value
   * rows and reads them only once per bundle instance.
   */
  public Object[][] getContents() {
    return contents;
  }

}

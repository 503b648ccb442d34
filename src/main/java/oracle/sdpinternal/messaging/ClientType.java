/*
 * Kinds of messaging client, each flagged indirect or not; only WS and PARLAYX are indirect.
 */
package oracle.sdpinternal.messaging;

public enum ClientType {
  EJB(false), WS(true), PARLAYX(true), POJO(false), ENGINE(false);

  private boolean indirect;

  private ClientType(boolean indirect) {
    this.indirect = indirect;
  }

  public boolean isIndirect() {
    return this.indirect;
  }
}

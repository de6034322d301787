/*
 * Maps the one-letter codes R and L to two constants. Each constant's display text is resolved
 * lazily through DefaultMessages, and a stored code can be turned back into its constant.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum RemotoLocal implements RenleraEnum {

  /**
   * Remoto
   */
  REMOTO("R", "REMOTO"),

  /**
   * Local
   */
  LOCAL("L", "LOCAL");

  private String value;
  private String meaningKey;
  private String meaning;

  private RemotoLocal(final String value, final String meaningKey) {
    this.value = value;
    this.meaningKey = meaningKey;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    if (this.meaning == null) {
      this.meaning = DefaultMessages.get(this.meaningKey);
    }

    return this.meaning;
  }

  /**
   * Scans values() in declaration order and returns the first constant whose code equals the
   * argument. An unknown code or null yields null, because the stored code's equals is called with
   * the argument.
   */
  public static RemotoLocal getFromValue(final String value) {
    for (final RemotoLocal remotoLocal : RemotoLocal.values()) {
      if (remotoLocal.getValue().equals(value)) {
        return remotoLocal;
      }
    }

    return null;
  }
}

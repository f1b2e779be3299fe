/*
 * An empty interface: it declares no methods for implementers.
 */
package com.solsalor.client.ui.progressdialog;

public interface IProgressDialogManager {
}

package jp.selvedex.mbg.pioneerkit;

/**
 * Location mail listener of ExtDeviceServiceIF, whose registration does nothing.
 */
public interface IExtLocMailDataListener {
}

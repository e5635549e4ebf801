package jp.selvedex.toyota.aamkit;

/**
 * Location mail listener of ExtDeviceServiceIF, whose registration does nothing.
 */
public interface IExtLocMailDataListener {
}

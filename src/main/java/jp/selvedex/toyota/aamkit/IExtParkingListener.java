package jp.selvedex.toyota.aamkit;

/**
 * Parking listener of ExtDeviceServiceIF, whose registration does nothing.
 */
public interface IExtParkingListener {
}

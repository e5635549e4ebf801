package jp.selvedex.mbg.pioneerkit;

/**
 * Parking listener of ExtDeviceServiceIF, whose registration does nothing.
 */
public interface IExtParkingListener {
}

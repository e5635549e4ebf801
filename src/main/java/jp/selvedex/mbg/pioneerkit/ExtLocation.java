package jp.selvedex.mbg.pioneerkit;

/**
 * A location from the head unit as IExtLocationListener receives it. This kit registers no
 * location listener (ExtDeviceServiceIF's location calls do nothing), so it carries no values.
 */
public class ExtLocation {
}

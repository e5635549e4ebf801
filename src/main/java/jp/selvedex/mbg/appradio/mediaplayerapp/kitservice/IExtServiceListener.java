/*
 * Merges the Pioneer and Toyota kits' required, location and remote-control listener interfaces
 * into one type that ExtRequiredListener and its registered listeners share.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.kitservice;

import jp.selvedex.mbg.pioneerkit.IExtLocationListener;
import jp.selvedex.mbg.pioneerkit.IExtRemoteCtrlListener;
import jp.selvedex.mbg.pioneerkit.IExtRequiredListener;
import jp.selvedex.toyota.aamkit.IToyotaExtRemoteCtrlListener;
import jp.selvedex.toyota.aamkit.IToyotaExtRequiredListener;

public interface IExtServiceListener extends IExtRequiredListener, IExtLocationListener, 
IExtRemoteCtrlListener, IToyotaExtRequiredListener, IToyotaExtRemoteCtrlListener {
}

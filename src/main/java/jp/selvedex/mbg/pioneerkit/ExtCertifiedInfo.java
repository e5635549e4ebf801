package jp.selvedex.mbg.pioneerkit;

/**
 * What a required listener hands over when the head unit asks for certification. The package
 * name must be this client's own, or the info is reported as uncertified.
 */
public class ExtCertifiedInfo {

	private String mCompanyName;
	private String mPackageName;
	private String mSecretKey;

	public ExtCertifiedInfo(String companyName, String packageName, String secretKey) {
		mCompanyName = companyName;
		mPackageName = packageName;
		mSecretKey = secretKey;
	}

	public String getCompanyName() {
		return mCompanyName;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getSecretKey() {
		return mSecretKey;
	}
}

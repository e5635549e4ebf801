package jp.selvedex.toyota.aamkit;

/**
 * What a required listener hands over when the head unit asks for certification. The package
 * name must be this client's own, or the info is reported as uncertified.
 */
public class ToyotaExtCertifiedInfo {

	private String mCompanyName;
	private String mPackageName;
	private String mSecretKey;

	public ToyotaExtCertifiedInfo(String companyName, String packageName, String secretKey) {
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

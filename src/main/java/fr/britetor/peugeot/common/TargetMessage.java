/*
 * Holds one vehicle target's descriptive fields with empty defaults and picks a display label from
 * two of them. getForceDesignation and toString return the same value: the user designation when
 * the force flag is set, otherwise the registration. Anything printing the object, such as a list,
 * shows that label.
 */
package fr.britetor.peugeot.common;

public class TargetMessage 
{
	//specificites
	private String mBrand;
	private String mModel;
	private String mRegistration;
	private String mUserDesignation;
	private String mFrameNumber;
	//localization information
	private int mIdTarget;
    /**
     * Stays false until setIsStolen changes it.
     */
    private Boolean mIsStolen = false;
	
	/**
	 * When true, the user's designation replaces the registration as the label.
	 */
	private Boolean mForceDesignation = false;
	
	public Boolean getIsStolen() {
		return mIsStolen;
	}
	public void setIsStolen(Boolean pIsStolen) {
		this.mIsStolen = pIsStolen;
	}
	//constructor 
	public TargetMessage()
	{
		mBrand = "";
		mIdTarget = 0;
		mModel = "";
		mRegistration = "";
		mUserDesignation = "";
		mFrameNumber = "";
		mIsStolen = false;
		mForceDesignation = false;
	}
	//Getter & Setter
	public String getBrand() {
		return mBrand;
	}
	public void setBrand(String pBrand) {
		this.mBrand = pBrand;
	}
	public int getIdTarget() {
		return mIdTarget;
	}
	public void setIdTarget(int pIdTarget) {
		this.mIdTarget = pIdTarget;
	}
	public String getModel() {
		return mModel;
	}
	public void setModel(String pModel) {
		this.mModel = pModel;
	}
	public String getRegistration() {
		return mRegistration;
	}
	public void setRegistration(String pRegistration) {
		this.mRegistration = pRegistration;
	}
	public String getUserDesignation() {
		return mUserDesignation;
	}
	public void setUserDesignation(String pUserDesignation) {
		this.mUserDesignation = pUserDesignation;
	}
	public String getFrameNumber() {
		return mFrameNumber;
	}
	public void setFrameNumber(String pFrameNumber) {
		this.mFrameNumber = pFrameNumber;
	}
	public String getForceDesignation() {
		// With registration R and designation D, this returns D after setForceDesignation(true)
		// and R by default.
		return mForceDesignation
				? mUserDesignation
				: mRegistration;
	}
	
	public void setForceDesignation(Boolean pForceDesignation) {
		this.mForceDesignation = pForceDesignation;
	}
	@Override
	public String toString() {
		return mForceDesignation
				? mUserDesignation
				: mRegistration;
	}
	
	
	
	
	
}

/*
 * Keeps a fragment-hosted menu whose buttons are the RelativeLayout children of one view, tracks
 * which button is highlighted and keeps a stack of earlier selections. Setup runs in order:
 * setMenuView fixes the button count, addElement fills the name list until it reaches that count,
 * and generateMenu draws every button off and highlights the one tagged "default". A click goes
 * through onClickMenuOption, which asks the parent Main to change page, pushes the previous name
 * and moves the highlight with switchGraphicItem. The drawing hooks are protected and do nothing
 * here, so the visuals come from whatever overrides them.
 */
package fr.britetor.peugeot.common.menu;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.OuetelleFragment;

import java.util.ArrayList;

public class Menu extends OuetelleFragment {
	
	/**
	 * Image and text of the highlighted button; switchGraphicItem turns them to their off look on
	 * the next selection change.
	 */
	protected ImageView m_currentImage = null;
	protected TextView m_currentText = null;
	/**
	 * Number of buttons, taken from the child count in setMenuView; until then it is 0, which
	 * makes isFull true and addElement refuse every name.
	 */
	protected int menuElement = 0;
	protected ArrayList<String> listElement = new ArrayList<String>();
	/**
	 * Names of previously selected buttons, newest last, used as a stack.
	 */
	protected ArrayList<String> stackBackElement = new ArrayList<String>();
	/**
	 * Becomes true once the name list is full; onClickMenuOption ignores clicks until then.
	 */
	protected boolean isInit = false;
	
	public Boolean isFull(){
		if(listElement.size() == menuElement)
			return true;
		else
			return false;
	}
	
	/**
	 * Keeps the text after the first underscore, so a tag "menu_settings" stores "settings"; a tag
	 * without an underscore throws. Returns false without adding when the list is already full.
	 */
	public Boolean addElement(String tag){
		
		if(isFull())
			return false;
		else{
			listElement.add(tag.split("_")[1]);
			if(isFull())
				isInit = true;
			return true;
		}
	}
	
	protected View currentButton;
	protected View menuView;
	
	/**
	 * Routes the click of each RelativeLayout child to onClickMenuOption; menuView must be set
	 * first.
	 */
	public void listenClicks(){
		
		for(int i = 0; i < ((ViewGroup)menuView).getChildCount();i++){
			if(((ViewGroup)menuView).getChildAt(i) instanceof RelativeLayout){
				RelativeLayout l_btn = (RelativeLayout)((ViewGroup)menuView).getChildAt(i);
				l_btn.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						onClickMenuOption(v);
					}
				});
			}
		}
	}
	
	
	/**
	 * Pops the newest name, highlights its button and makes it current; the page itself is not
	 * changed here. Returns false on an empty stack.
	 */
	public boolean getBackStack()
	{
		if(stackBackElement.size() == 0)
		{
			return false;
		}
		else
		{
			String s = stackBackElement.get(stackBackElement.size()-1);
			stackBackElement.remove(stackBackElement.size()-1);
			View v = getViewWithTag(s);
			switchGraphicItem(v);
			currentButton = v;
			return true;
		}
	}
	
	/**
	 * Drops the newest name without touching the highlight; an empty stack is left as is.
	 */
	public void popBackStack()
	{
		if(stackBackElement.size() != 0)
		{
			stackBackElement.remove(stackBackElement.size()-1);
		}
	}
	
	public String getLastElementInStack()
	{
		if(stackBackElement.size() == 0)
		{
			return null;
		}
		else
		{
			return stackBackElement.get(stackBackElement.size()-1);
		}
	}
	
	public boolean backStackIsEmpty()
	{
		return stackBackElement.size() == 0;
	}
	
	
	
	
	/**
	 * Re-clicking the current button does nothing unless it is "settings" or "localization", which
	 * navigate again. The name of the button being left is pushed before the highlight moves, so
	 * getBackStack can return to it.
	 */
	public void onClickMenuOption(View v){
		String nameCurrentButton = listElement.get(indexOfView(currentButton));
		if(isAdded() && parent != null && parent instanceof Main){
			if((currentButton != v || nameCurrentButton.contentEquals("settings") || nameCurrentButton.contentEquals("localization")) && isInit){
				((Main)parent).stopSpinnerAnimation();
				((Main)parent).changeView("page_"  + listElement.get(indexOfView(v)));	
				stackBackElement.add(listElement.get(indexOfView(currentButton)));
				// switchGraphicItem reads the previous name from currentButton, so it must run
				// before currentButton is reassigned.
				if(currentButton != v)
					switchGraphicItem(v);
				currentButton = v;
				
				
			}
		}
	}
	
	/**
	 * Method to fire via a string a menu elemnt (Only if the current page isn't this page)
	 * @param elementID Id of the button to fire
	 * @return True if the button is exist, false otherwise
	 */
	public boolean fireClickMenuOption(String elementID){
		// An unknown name gives index -1, for which getChildAt returns null, so false is returned.
		View v = getViewWithTag(elementID);
		if(v != null){
			onClickMenuOption(v);
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Drawing hooks: this one and setText and setItemBackground do nothing here, and
	 * askForMenuElementName returns the name unchanged.
	 */
	protected void setImage(ImageView p_img, String imgName){
		
	}
	
	protected void setText(TextView txt, Boolean state)
	{
		
	}
	
	protected String askForMenuElementName(Context context, String id)
	{
		return id;
	}
	
	protected void setItemBackground(Context context, View v, Boolean b)
	{
		
	}
	

	
	/**
	 * Must run before addElement, because the child count stored here is the size isFull waits
	 * for.
	 */
	protected void setMenuView(View v){
		menuView = v;
		menuElement =  ((ViewGroup)menuView).getChildCount();
	}
	
	/**
	 * Returns false until every button has a name. Each image gets name + "_off", each text the
	 * label for the name, then the default button is highlighted.
	 */
	public Boolean generateMenu(){
		if(!isFull())
			return false;
		else{
			// Names are in child order, one per child, as indexOfView and getViewWithTag read them.
			for(int i = 0; i < menuElement;i++){
				String name = listElement.get(i);
				if(((ViewGroup)menuView).getChildAt(i) instanceof RelativeLayout){
					ViewGroup l_layout = (ViewGroup)((ViewGroup)menuView).getChildAt(i);
					for(int j = 0; j < l_layout.getChildCount(); j++){
						if(l_layout.getChildAt(j) instanceof ImageView){
							ImageView l_image = (ImageView) l_layout.getChildAt(j);
							setImage(l_image, name + "_off");
						}else if(l_layout.getChildAt(j) instanceof TextView){
							TextView txt = (TextView) l_layout.getChildAt(j);
							txt.setText(askForMenuElementName(parent.getApplicationContext(),name));
							setText(txt,false);
						}
					}
				}
			}
			setDefaultPage();
			return true;
		}
	}
	
	protected void setDefaultPage(){
		int index;
		// findViewWithTag also searches deeper descendants; a match that is not a direct child of
		// menuView gives -1 and only a warning.
		View v = menuView.findViewWithTag("default");
		if((index = indexOfView(v))==-1)
			Log.w("Ouetelle Common","Default tag isn't set");
		else{
			// Assumes the default button holds its image at child 0 and its text at child 1.
			ImageView l_img = (ImageView)((ViewGroup)menuView.findViewWithTag("default")).getChildAt(0);
			setImage(l_img, listElement.get(index) + "_on");
			m_currentImage = l_img;
			TextView l_txt = (TextView)((ViewGroup)menuView.findViewWithTag("default")).getChildAt(1);
			setText(l_txt,true);
			m_currentText = l_txt;
			currentButton = v;
		}
	}
	
	
	/**
	 * For each child of v, lights v's background, its image as name + "_on" and its text, and
	 * turns the previous image to prevName + "_off" and the previous text and background off.
	 */
	private void switchGraphicItem(View v){
		for(int i = 0; i < ((ViewGroup)v).getChildCount();i++){
			String prevName=listElement.get((indexOfView(currentButton)));
			String name=listElement.get((indexOfView(v)));
			setItemBackground(parent.getApplicationContext(),v,true);	
			if(currentButton != null)
				setItemBackground(parent.getApplicationContext(),currentButton,false);
			if(((ViewGroup)v).getChildAt(i) instanceof ImageView){
				ImageView l_img = (ImageView) ((ViewGroup)v).getChildAt(i);
				setImage(l_img, name + "_on");
				if(m_currentImage!=null)
				setImage(m_currentImage, prevName + "_off");
				m_currentImage = l_img;
			}else if(((ViewGroup)v).getChildAt(i) instanceof TextView){
				TextView l_txt = (TextView) ((ViewGroup)v).getChildAt(i);
				setText(l_txt,true);
				if(m_currentText!=null)
				setText(m_currentText, false);
				m_currentText = l_txt;
			}
		}
	}
	
	/**
	 * Scans the first menuElement children by identity; -1 when v is not one of them.
	 */
	private int indexOfView(View v){
		for(int i = 0; i < menuElement;i++){
			if(((ViewGroup)menuView).getChildAt(i) == v)
				return i;
		}
		return -1;
	}
	
	private View getViewWithTag(String tag){
		return ((ViewGroup)menuView).getChildAt((listElement.indexOf(tag)));
	}
}

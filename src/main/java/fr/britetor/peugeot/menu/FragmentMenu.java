package fr.britetor.peugeot.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.menu.Menu;

/**
 * Implémente la gestion du menu
 */
public class FragmentMenu extends Menu {

	/**
	 * Inflated with attachToRoot false because the fragment framework attaches the returned view
	 * to the container itself; attaching here as well would add it twice.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		setMenuView(view);

		// Lancement de la récupération des clics
		listenClicks();
		return view;
	}

	/**
	 * Affecte la bonne image d'un menu à partir de son nom
	 * 
	 * @param img
	 *            Image dans laquelle l'image doit être ajoutée
	 * @param imgName
	 *            Nom de l'image à ajouter
	 */
	protected void setImage(ImageView img, String imgName) {
		// Resolves the drawable by name in the application's own package; a name with no matching
		// drawable gives id 0.
		String packageName = getActivity().getApplicationContext()
				.getPackageName();
		img.setImageResource(getResources().getIdentifier(imgName, "drawable",
				packageName));
	}

	/**
	 * Affecte la bonne couleur à un texte en sélectionné ou non sélectioner
	 * 
	 * @param txt
	 *            TextView à colorier
	 * @param state
	 *            True si l'élément est sélectionné, False sinon
	 */
	protected void setText(TextView txt, Boolean state) {
		// state is a boxed Boolean, so a null value throws NullPointerException on unboxing
		// instead of picking either colour.
		if (state) // si sélectionnée
			txt.setTextColor(getResources().getColor(
					R.color.color_text_menu_selected));
		else
			txt.setTextColor(getResources()
					.getColor(R.color.color_text_menu));
	}

	/**
	 * Retourne le nom associé à l'id
	 * 
	 * @see fr.britetor.peugeot.common.menu.Menu#askForMenuElementName(android.content.Context,
	 *      java.lang.String)
	 */
	protected String askForMenuElementName(Context context, String id) {
		// getIdentifier returns 0 when no string resource has this name, and the base class then
		// supplies the name.
		int resId = context.getResources().getIdentifier(id, "string",
				context.getPackageName());
		if (resId != 0)
			return getString(resId);
		else
			return super.askForMenuElementName(context, id);
	}
}

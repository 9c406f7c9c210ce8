/*
 * Plain holder filled by ParserXmlConfig; any field whose element or attribute is absent stays
 * null.
 */
package fr.britetor.peugeot.framework;

public class ConfOuetelle
{
	public String m_map;
	public String m_monitoring;
	public String m_logo;
	public String m_theme;
	public String m_ws_protocol;
	public String m_ws_file;
	public String m_ws_domain;
	public String m_ws_wsdl_file;
}

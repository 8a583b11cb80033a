/*
 * Print, clear and validate actions a form page provides; a page is also Printable.
 */
package fme;

interface Pagina_Base extends java.awt.print.Printable {
	void print_page();
	void clear_page();
	CHValid_Grp validar_pg();
}

package fme;

/** One column of a CBTabela: XML name, header title and the flags that drive the table model. */
class CHTabColModel {
  String name, title, col_name;
  boolean xml, editable, visible, disable_row_calc = false, is_check = false;
  CFType vld;

  CHTabColModel(String name, String title, boolean xml, boolean editable, boolean visible, CFType vld) {
    this.name = name; this.title = title; this.xml = xml;
    this.editable = editable; this.visible = visible; this.vld = vld;
    col_name = title == null ? "" : "<html><div align='center'>" + title + "</div></html>";
  }
}

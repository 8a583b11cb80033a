/*
 * Loads every reference table from the UTF-8 resource CTabelas.txt once, in a static initializer,
 * into `all`, which keeps them by name in the order they were read. The rows of each table are
 * then padded to the width of that table's widest row. Next, each static CTabela field whose name
 * does not end in F1 is bound by reflection to the table of the same name; table() creates an
 * empty table when the resource had none. The F1 fields are built last, as views over the
 * data_table of their base table, and registered under their own names.
 */
package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Vector;

/** The reference tables, read once from the resource CTabelas.txt ("[Name]" then rows "a|b|c"). */
class CTabelas {
  static CTabela Concelhos, ConcelhosF1, Distritos, NUTS_II, NUTS_III, estadocivil, Natureza,
    CaracJur, CaracJurF1, Tipologia, Sectores, Componente, ComponenteF1, DespInd, DespIndF1,
    AreaProd, AreasProdF1, UniInd, UniCMPC, UniExp, GenEsp, GenEspF1, Pais, TipoPart, Cae, DespAgr,
    EstabInd, EstabAgr, DR, ComAgro, Variacoes_1, Variacoes_2, RentAgr, ElegProm, ElegProj, ElegNorm,
    Doc1, Balanco, Financ;
  static LinkedHashMap<String, CTabela> all = new LinkedHashMap<String, CTabela>();

  static {
    try {
      // If the resource is absent, getResourceAsStream gives null and building the reader throws.
      // The catch only prints the trace, so the later steps still run, and the fields get empty
      // tables.
      BufferedReader in = new BufferedReader(new InputStreamReader(CTabelas.class.getResourceAsStream("CTabelas.txt"), "UTF-8"));
      Vector cur = null;
      for (String l; (l = in.readLine()) != null; ) {
        l = l.trim();
        // Blank lines and lines starting with # are ignored.
        if (l.length() == 0 || l.startsWith("#")) continue;
        if (l.startsWith("[")) {
          // The name is the text between the first character and the first ']'. A header without
          // ']' makes substring throw and ends reading. A repeated name replaces the earlier table
          // in `all`.
          String n = l.substring(1, l.indexOf(']'));
          all.put(n, new CTabela(n, cur = new Vector()));
        } else if (cur != null) {
          // The limit of -1 keeps trailing empty fields, so "a|b|" yields three fields rather than
          // two.
          String[] f = l.split("\\|", -1);
          for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
          cur.add(f);
        }
      }
      in.close();
    } catch (Exception e) { e.printStackTrace(); }
    for (CTabela t : all.values()) {
      int w = 0;
      // Example: a table with rows of 2 and 4 fields gets w = 4, and {"a","b"} becomes
      // {"a","b","",""}. Readers can then index any column below w without a length check.
      for (Object r : t.data_table) w = Math.max(w, ((String[]) r).length);
      for (int i = 0; i < t.data_table.size(); i++) {
        String[] r = t.row(i), p = new String[w];
        java.util.Arrays.fill(p, "");
        System.arraycopy(r, 0, p, 0, r.length);
        t.data_table.set(i, p);
      }
    }
    try {
      for (Field f : CTabelas.class.getDeclaredFields())
        if (f.getType() == CTabela.class && !f.getName().endsWith("F1")) f.set(null, table(f.getName()));
    } catch (Exception e) { e.printStackTrace(); }
    // This must follow the reflection step so that the base fields are already set; the F1 fields
    // were skipped there by the endsWith("F1") test.
    ConcelhosF1 = view("ConcelhosF1", Concelhos);
    CaracJurF1 = view("CaracJurF1", CaracJur);
    ComponenteF1 = view("ComponenteF1", Componente);
    DespIndF1 = view("DespIndF1", DespInd);
    AreasProdF1 = view("AreasProdF1", AreaProd);
    GenEspF1 = view("GenEspF1", GenEsp);
  }

  CTabelas() {}

  static CTabela table(String n) {
    if (!all.containsKey(n)) all.put(n, new CTabela(n, new Vector()));
    return all.get(n);
  }

  static CTabela view(String n, CTabela t) {
    CTabela v = new CTabela(n, t.data_table);
    all.put(n, v);
    return v;
  }

  static CTabela get(String name) { return all.get(name); }
}

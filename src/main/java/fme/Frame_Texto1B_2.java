package fme;

/**
 * Text page of the operation (txt_proj_* and proj_exp_* tags): the page of Frame_Texto1B_1,
 * typed apart for DescInd and DescExp.
 */
public class Frame_Texto1B_2 extends Frame_Texto1B_1 {

	private static final long serialVersionUID = 1L;
}

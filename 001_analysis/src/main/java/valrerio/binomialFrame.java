/*
 * An interactive window that compares a binomial probability with its normal approximation. The N
 * and p fields feed normalApprox1, while the from/to fields pick a range of successes; that range
 * is shaded on the graph and its two probabilities are shown below. Edits to N or p go through
 * upDateN and upDatep, which set errN and errP and swap the graph for an error panel on bad input.
 * Every call to setShades is gated on both flags being clear and the checkbox being on. The inner
 * Sym* listener classes route events to these methods by comparing each event's source.
 */
package valrerio;

import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.zdist;

import VisualNumerics.math.Statistics;

import java.awt.Color;

public class binomialFrame extends closeableFrame
{
	/**
	 * Lays out every component at absolute positions. panel3 has exactly the same bounds as
	 * normalApprox1 and starts hidden, so the code swaps the two to show either the graph or the
	 * error text.
	 */
	public binomialFrame()
	{
		setTitle("Normal Approximation to Binomial Demo");
		setLayout(null);
		setVisible(false);
		setSize(554,300);
		setBackground(new Color(0x000000));
		panel2 = new java.awt.Panel();
		panel2.setLayout(null);
		panel2.setBounds(15,17,204,63);
		panel2.setBackground(new Color(0xf9ffca));
		add(panel2 );
		button1 = new java.awt.Button();
		button1.setLabel("enter");
		panel2.add(button1);
		button1.setBounds(136,22,56,17);
		textFieldN = new java.awt.TextField();
		textFieldN.setText("8");
		panel2.add(textFieldN);
		textFieldN.setBounds(22,22,42,21);
		textFieldp = new java.awt.TextField();
		textFieldp.setText(".5");
		panel2.add(textFieldp);
		textFieldp.setBounds(84,22,42,21);
		labelp = new java.awt.Label("p",java.awt.Label.CENTER);
		panel2.add(labelp);
		labelp.setBounds(79,1,45,22);
		labelN = new java.awt.Label("N",java.awt.Label.CENTER);
		panel2.add(labelN);
		labelN.setBounds(21,1,45,22);
		panel1 = new java.awt.Panel();
		panel1.setLayout(null);
		add(panel1);
		panel1.setBounds(15,86,204,194);
		panel1.setBackground(new Color(0xf9ffca));
		label8 = new java.awt.Label("Approximation",java.awt.Label.CENTER);
		panel1.add(label8);
		label8.setBounds(103,141,97,14);
		label9 = new java.awt.Label("Binomial",java.awt.Label.CENTER);
		panel1.add(label9);
		label9.setBounds(13,126,78,14);
		label7 = new java.awt.Label("Probability",java.awt.Label.CENTER);
		panel1.add(label7);
		label7.setBounds(13,141,78,14);
		label6 = new java.awt.Label("Normal",java.awt.Label.CENTER);
		panel1.add(label6);
		label6.setBounds(112,126,78,14);
		label5 = new java.awt.Label("to:",java.awt.Label.RIGHT);
		panel1.add(label5);
		label5.setBounds(43,54,62,22);
		label4 = new java.awt.Label("of from:",java.awt.Label.RIGHT);
		panel1.add(label4);
		label4.setBounds(43,25,62,22);
		label3 = new java.awt.Label("successes (inclusive).");
		panel1.add(label3);
		label3.setBounds(38,78,143,19);
		zapprox = new java.awt.Label("",java.awt.Label.CENTER);
		panel1.add(zapprox);
		zapprox.setBounds(122,158,58,20);
		LL = new java.awt.TextField();
		LL.setText("3");
		panel1.add(LL);
		LL.setBounds(113,27,45,19);
		UL = new java.awt.TextField();
		UL.setText("5");
		panel1.add(UL);
		UL.setBounds(113,56,45,19);
		checkbox1 = new java.awt.Checkbox("Show probability");
		panel1.add(checkbox1);
		checkbox1.setBounds(37,0,151,24);
		checkbox1.setState(true);
		cumP = new java.awt.Label("",java.awt.Label.CENTER);
		panel1.add(cumP);
		cumP.setBounds(23,158,58,20);
		normalApprox1 = new normalApprox();
		// The initial cutoffs 2.5 and 5.5 are the default from 3 and to 5, each widened by half a
		// unit, which matches the calculation below.
		normalApprox1.setUpCutoff(5.5);
		normalApprox1.setFillColor(new Color(0xff0000));
		normalApprox1.setLowCutoff(2.5);
		normalApprox1.setTitle("Normal Approximation, N=8, p=0.5");
		normalApprox1.setShade(true);
		add(normalApprox1);
		normalApprox1.setBounds(231,17,311,263);
		normalApprox1.setBackground(new Color(0xf9ffca));
		panel3 = new java.awt.Panel();
		panel3.setLayout(null);
		panel3.setVisible(false);
		add(panel3);
		panel3.setBounds(231,17,311,263);
		panel3.setBackground(new Color(0xf9ffca));
		eMessage = new java.awt.Label("Please enter the N and p correctly.",java.awt.Label.CENTER);
		panel3.add(eMessage);
		eMessage.setBounds(21,100,250,20);

		// The first figures use the default values written in as literals, because setShades is
		// not run here. Changing the default text of textFieldN, textFieldp, LL or UL means
		// changing these numbers as well.
		double bp = normalApprox1.B(3,5);
		cumP.setText(graphUtilities.format(bp,4));
		// With N=8 and p=.5 the divisor is sqrt(2)≈1.414, so LZ=(2.5-4)/1.414≈-1.061 and UZ≈1.061.
		// The value shown is zprob(UZ)-zprob(LZ).
		double LZ = (3-.5-(8*.5))/Math.sqrt(8*.5*.5);
		double UZ = (5+.5-(8*.5))/Math.sqrt(8*.5*.5);
		double lowProb = zdist.zprob(LZ);
		double upProb = zdist.zprob(UZ);
		double approxCum = upProb - lowProb;
		zapprox.setText(graphUtilities.format(approxCum,4));
		alert1 = new alert();
		SymAction lSymAction = new SymAction();
		textFieldN.addActionListener(lSymAction);
		textFieldp.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus( this );
		textFieldN.addFocusListener(aSymFocus);
		textFieldp.addFocusListener(aSymFocus);
		SymItem lSymItem = new SymItem();
		checkbox1.addItemListener(lSymItem);
		LL.addActionListener(lSymAction);
		UL.addActionListener(lSymAction);
		LL.addFocusListener(aSymFocus);
		UL.addFocusListener(aSymFocus);
		button1.addActionListener(lSymAction);
		SymText lSymText = new SymText();
		textFieldp.addTextListener(lSymText);
		textFieldN.requestFocus();
	}

	alert alert1 = null;
	java.awt.Panel panel2;
	java.awt.Button button1;
	java.awt.TextField textFieldN;
	java.awt.TextField textFieldp;
	java.awt.Label labelp;
	java.awt.Label labelN;
	java.awt.Panel panel1;
	java.awt.Label label8;
	java.awt.Label label9;
	java.awt.Label label7;
	java.awt.Label label6;
	java.awt.Label label5;
	java.awt.Label label4;
	java.awt.Label label3;
	java.awt.Label zapprox;
	java.awt.TextField LL;
	java.awt.TextField UL;
	java.awt.Checkbox checkbox1;
	java.awt.Label cumP;
	normalApprox normalApprox1;
	java.awt.Panel panel3;
	java.awt.Label eMessage;

	/**
	 * Each flag is set while its field holds rejected text. The graph comes back, and setShades
	 * runs, only when both flags are false.
	 */
	boolean errN = false;
	boolean errP = false;

	/**
	 * Parses N from textFieldN. A valid value goes into normalApprox1 and its title, while n<=0
	 * raises the alert and replaces the graph with panel3.
	 */
	void upDateN() {
		int n;
		try {
	  		n = Integer.valueOf(textFieldN.getText().trim()).intValue();
	  
	//if number is not valid, give an error message
			if (n <= 0) {
				alert1.setMessage("n must be greater than 0.");
				alert1.show();
				normalApprox1.setVisible(false);
				panel3.setVisible(true);
				errN = true;
			} else {
				errN = false;
				normalApprox1.setN(n);
				normalApprox1.setTitle("Normal Approximation, N="+normalApprox1.getN()+
						", p="+normalApprox1.getP());
				// The graph comes back only if p is also valid; otherwise the error panel stays
				// up.
				if (!errP) {
					panel3.setVisible(false);
					normalApprox1.setVisible(true);
					this.repaint();
				}
			}
	} catch (NumberFormatException e) {
		// A parse failure is refused like n <= 0, so the old N is not used with the bad text.
		alert1.setMessage("n must be an integer.");
		alert1.show();
		normalApprox1.setVisible(false);
		panel3.setVisible(true);
		errN = true;
	}
	}


	/**
	 * Follows the same pattern for p, accepting only values strictly inside (0,1) and more than
	 * 0.00001 from either end. For example, .5 passes, while 1 and 0.000005 are refused.
	 */
	void upDatep() {
		double p;
		try {
			p = Double.valueOf(textFieldp.getText().trim()).doubleValue();
			if (p < 0 || p > 1 || Math.abs(p) < .00001 || Math.abs(p-1) < .00001) {
				alert1.setMessage("p must be a number between 0 and 1.");
				alert1.show();
				normalApprox1.setVisible(false);
				panel3.setVisible(true);
				errP = true;
			} else {
				errP = false;
				normalApprox1.setP(p);
				normalApprox1.setTitle("Normal Approximation, N="+normalApprox1.getN()+
						", p="+normalApprox1.getP());
				if (!errN) {
					panel3.setVisible(false);
					normalApprox1.setVisible(true);
					this.repaint();
				}
			}
			
		} catch (NumberFormatException e) {
			// Unparsable text only raises the alert; errP, normalApprox1 and both panels keep
			// their previous state.
			alert1.setMessage("p must be a number between 0 and 1.");
			alert1.show();
		}
	}


	/**
	 * Dispatches Enter in any of the four text fields, and clicks on the enter button, by
	 * comparing the event source.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == textFieldN)
				textFieldN_EnterHit(event);
			else if (object == textFieldp)
				textFieldp_EnterHit(event);
			else if (object == LL)
				LL_EnterHit(event);
			else if (object == UL)
				UL_EnterHit(event);
			else if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	/**
	 * Re-reads N, then recomputes the shaded range only when shading is on and both inputs are
	 * valid, so setShades never runs against a rejected N or p.
	 */
	void textFieldN_EnterHit(java.awt.event.ActionEvent event) {
		upDateN();
		if (checkbox1.getState())  {
			if (errP == false) {
				if (errN == false) {
					setShades();
				}
			}
		}
			textFieldN.selectAll();
	}

	void textFieldp_EnterHit(java.awt.event.ActionEvent event) {
		upDatep();
		if (checkbox1.getState() && !errP && !errN) {
			setShades();
		}
		textFieldp.selectAll();
	}
       
    	
	/**
	 * Holds the frame explicitly and routes focus events from the four text fields. Losing focus
	 * triggers validation, and gaining focus selects the whole text.
	 */
	class SymFocus extends java.awt.event.FocusAdapter
	{
		private final binomialFrame owner;

		SymFocus(binomialFrame o)
		{
			owner = o;
		}

		public void focusLost(java.awt.event.FocusEvent event)
		{
			Object object = event.getSource();
			if (object == owner.textFieldN)
				owner.textFieldN_FocusLost(event);
			else if (object == owner.textFieldp)
				owner.textFieldp_FocusLost(event);
			else if (object == owner.LL)
				owner.LL_FocusLost(event);
			else if (object == owner.UL)
				owner.UL_FocusLost(event);
		}

		public void focusGained(java.awt.event.FocusEvent event)
		{
			Object object = event.getSource();
			if (object == owner.textFieldN)
				owner.textFieldN_FocusGained(event);
			else if (object == owner.textFieldp)
				owner.textFieldp_FocusGained(event);
			else if (object == owner.LL)
				owner.LL_FocusGained(event);
			else if (object == owner.UL)
				owner.UL_FocusGained(event);
		}
	}

	void textFieldN_FocusGained(java.awt.event.FocusEvent event) {
			textFieldN.selectAll();
	}

	/**
	 * Clears the selection before validating, then redraws the shading under the same conditions
	 * as pressing Enter.
	 */
	void textFieldN_FocusLost(java.awt.event.FocusEvent event) {
				textFieldN.select(0,0);
		upDateN();
		if (checkbox1.getState() && !errP && !errN) {
			setShades();
		}
		}

	void textFieldp_FocusGained(java.awt.event.FocusEvent event) {
			textFieldp.selectAll();
	}

	void textFieldp_FocusLost(java.awt.event.FocusEvent event) {
				textFieldp.select(0,0);
		upDatep();
		if (checkbox1.getState() && !errP && !errN) {
			setShades();
		}
	}

	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			Object object = event.getSource();
			if (object == checkbox1)
				checkbox1_ItemStateChanged(event);
		}
	}

	/**
	 * Turning shading on recomputes the range. Turning it off blanks both probability labels and
	 * repaints only when both flags are clear.
	 */
	void checkbox1_ItemStateChanged(java.awt.event.ItemEvent event) {
    			if (event.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
				normalApprox1.setShade(true);
				if (errP ==false && errN == false) {
					setShades();
				}
			} else {
				normalApprox1.setShade(false);
				zapprox.setText("");
				cumP.setText("");
				if (errP == false && errN== false) {
					normalApprox1.repaint();
				}
			}
		}

	/**
	 * Reads the from/to range, orders and clamps it, and shows the result of normalApprox1.B for
	 * that range in cumP. It then shades the same range on the graph and shows its normal area in
	 * zapprox.
	 */
	void setShades() {
		int LP;
		int UP;
		try {
			LP = Integer.valueOf(LL.getText().trim()).intValue();
			UP = Integer.valueOf(UL.getText().trim()).intValue();
			// Reversed bounds are swapped, so from 7 to 2 is treated as 2 to 7.
			if (UP < LP) {
				int tp = UP;
				UP = LP;
				LP = tp;
			}
			// Clamps the range to 0..N. With N=8, from -1 to 12 becomes 0 to 8, which also
			// triggers both tail cases below.
			LP = Math.max(0,LP);
			UP = Math.min(UP,normalApprox1.getN());
			double bp = normalApprox1.B(LP,UP);
			cumP.setText(graphUtilities.format(bp,4));
			// continuity correction; at the ends of the range the shading runs out into the tail
			double LPd = LP-.5;
			double UPd = UP+.5;
			if (UP >= normalApprox1.getN()) UPd = normalApprox1.getHp()+3*normalApprox1.getSd();
			if (LP <= 0) LPd = normalApprox1.getLp()-3*normalApprox1.getSd();
			normalApprox1.setShadedArea(LPd,UPd);
			// The approximation is the normalCdf difference between the two standardized bounds.
			// It uses the bounds after the tail adjustment, so the number matches the shaded area.
			double sd = normalApprox1.getSd();
			double mean = normalApprox1.getMean();
			double approxCum = -Statistics.normalCdf((LPd-mean)/sd)+
				Statistics.normalCdf((UPd-mean)/sd);	
			zapprox.setText(graphUtilities.format(approxCum,4));
			normalApprox1.repaint();
		} catch (NumberFormatException e) {
			// A non-integer bound only shows the alert; cumP, zapprox and the shading keep their
			// last values.
			alert1.setMessage("\"From\" and \"to\" values must be integers.");
			alert1.show();

		}
	}

	/**
	 * Enter in a bound field does not re-read N or p. It only reruns setShades when shading is on
	 * and both flags are clear.
	 */
	void LL_EnterHit(java.awt.event.ActionEvent event) {			
		LL.selectAll();	//chooses all the text in that field in preparation for typing anew.
		if (checkbox1.getState() && errP==false && errN==false) {
			setShades();
		}
	}

	void UL_EnterHit(java.awt.event.ActionEvent event) {
			UL.selectAll();	//chooses all the text in that field in preparation for typing anew.
			if (checkbox1.getState() && errP==false && errN==false) {
				setShades();
			}
		}
			

	void LL_FocusGained(java.awt.event.FocusEvent event) {
		LL.selectAll();
	}

	void UL_FocusGained(java.awt.event.FocusEvent event) {
		UL.selectAll();
	}

	void LL_FocusLost(java.awt.event.FocusEvent event) {
		LL.select(0,0);
		if (checkbox1.getState() && errP==false && errN==false) {
			setShades();
		}
	}

	void UL_FocusLost(java.awt.event.FocusEvent event) {
		UL.select(0,0);
		if (checkbox1.getState() && errP==false && errN==false) {
			setShades();
		}
	}
	
	/**
	 * Re-reads p before N, so both flags reflect the current text before deciding whether to
	 * redraw.
	 */
	void button1_ActionPerformed(java.awt.event.ActionEvent event) {
		upDatep();
		upDateN();
		if (checkbox1.getState() && errP==false && errN==false) {
			setShades();
		}
	}	
	
	/**
	 * Listens for text changes in textFieldp only. The value itself is still read only by upDatep,
	 * on Enter, on focus loss or from the button.
	 */
	class SymText implements java.awt.event.TextListener
	{
		public void textValueChanged(java.awt.event.TextEvent event)
		{
			Object object = event.getSource();
			if (object == textFieldp)
				textFieldp_TextValueChanged(event);
		}
	}

	void textFieldp_TextValueChanged(java.awt.event.TextEvent event) {
				}
}

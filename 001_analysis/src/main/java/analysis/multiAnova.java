/*
 * Builds a window for choosing variables from a dataSet and, when the first button is pressed,
 * sends the chosen dependent and grouping variables to one of several ANOVA result frames. setData
 * must run before either button is used, since it stores the data set and creates the checkbox
 * arrays that the handlers read. The handler counts the checked boxes, rejects overlapping or
 * empty choices, then picks a repeated-measures, one-way, factorial or mixed analysis from those
 * counts. The factorial and mixed paths get between-subject sums of squares from anovaHResult and
 * pool a within-cell error matrix built by calsse. The mixed path also projects within-subject
 * contrasts through the hypothesis and error matrices with calsum.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.dataSet;
import RVLS.message;

import VisualNumerics.math.DoubleMatrix;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import symantec.itools.awt.WrappingLabel;

public class multiAnova extends closeableFrame{
/**
 * Only the header label is placed here; the other controls depend on the data, so setData adds
 * them at absolute positions, since the layout is null.
 */
public multiAnova(){
	this.setLayout(null);
	this.setVisible(false);
	this.setSize(400,320);
	this.setFont(new Font("SansSerif", Font.PLAIN, 12));
	label0 = new Label("For 0 or 1 within-subject variables,");
	label0.setBounds(10,30,380,18);
	label0.setFont(new Font("SansSerif", Font.BOLD, 12));
	this.add(label0);
	setTitle("Choosing varibles for ANOVA");
	}
public void setData(dataSet ds){
	this.ds=ds;
	label1= new Label("Select dependent variable(s):");
	label1.setBounds(10,50,200,18);
	this.add(label1);
	boolean[] grp=ds.grouping();
	int i,j,k,kk;
	int grpnum=0;
	// grpnum counts variables flagged as grouping and sizes grpchecks; when it is zero, grpchecks
	// stays null, which the button handler tests for.
	for(i=0;i<grp.length;i++)
		if(grp[i])grpnum++;

	// Every variable, grouping ones included, gets a dependent checkbox, so one name can be
	// checked in both columns and the handler must reject that. After the loop k equals the number
	// of names.
	depchecks=new Checkbox[ds.names.length];
	for(i=0,k=0;i<ds.names.length;i++,k++){
		depchecks[k]=new Checkbox(ds.names[i]);
		depchecks[k].setBounds(10,70+20*k,180,20);
		this.add(depchecks[k]);
		}
	j=0;
	if (grpnum>0){
		label2= new Label("Select group variable(s):");
		label2.setBounds(210,50,180,18);
		this.add(label2);
		grpchecks=new Checkbox[grpnum];
		for(kk=0;kk<grp.length;kk++){
			if(grp[kk]){
				grpchecks[j]=new Checkbox(ds.names[kk]);
				grpchecks[j].setBounds(210,70+20*j,180,20);
				this.add(grpchecks[j]);
				j++;
				}
			}
		}
	else{
		label1.setText("Select dependent variable(s):");
		}
	// Height grows 20 pixels per row of the longer column; for example, 5 dependent and 2 group
	// boxes give max 5, so the window is 400 by 340.
	this.setSize(400,200+20*Math.max(k,j)+40);
	button1=new Button("Do Anova");
	button1.setBounds(10,80+20*Math.max(k,j),310,20);
	this.add(button1);
	button1.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent e){
	button1_actionPerformed(e);
	} });
	label02=new Label("-----------------------------------------------------------------------------------------");
	label02.setBounds(0,120+20*Math.max(k,j),400,18);
	this.add(label02);
	label02=new Label("For 2 or more within-subject variables:");
	label02.setBounds(10,150+20*Math.max(k,j),380,18);
	label02.setFont(new Font("SansSerif", Font.BOLD, 12));
	this.add(label02);
	button2=new Button("Do complex ANOVA");
	button2.setBounds(10,180+20*Math.max(k,j),310,20);
	this.add(button2);
	button2.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent e){
	button2_actionPerformed(e);
	} });
	}

WrappingLabel wrappingLabelT;
Label label0,label02,label1,label2;
Button button1,button2;
Checkbox[] depchecks,grpchecks;

dataSet ds=null;
/**
 * Opens the multiDependent chooser on the same data set, so setData must already have stored ds.
 */
void button2_actionPerformed(ActionEvent e) {
	multiDependent m= new multiDependent();
	m.setData(ds);
	m.show();
	}

void button1_actionPerformed(ActionEvent e) {
	int i,j,k,dep;
	dep=0;
	// Counts checked dependents, but returns at once if a checked dependent has the same label as
	// a checked group variable.
	for(i=0;i<depchecks.length;i++){
		if(depchecks[i].getState()){
			if(grpchecks!=null)
			for(j=0;j<grpchecks.length;j++){
				if(grpchecks[j].getState()&&depchecks[i].getLabel().equals(grpchecks[j].getLabel())){
					message m=new message("You have choosen duplicated group variable and dependent variable.");
					m.show();
					return;
					}
				}
			dep++;
			}
		}
	int grp=0;
	if(grpchecks!=null)
	for(i=0;i<grpchecks.length;i++)
		if(grpchecks[i].getState())grp++;
	if(dep==0){
		message m=new message("You must choose at least one dependent variable.");
		m.show();
		return;
		}
	// The two counts choose the branch: dep 1 with grp 0 only warns, dep over 1 with no groups is
	// repeated measures, dep 1 with grp 1 is one-way, dep 1 with several groups is factorial, and
	// the last else covers dep over 1 with groups.
	if(dep==1&&grp==0){
		message m=new message("Please select multiple dependent variables to do repeated-measures ANOVA, or at lease one group factor to do one-way or two-way ANOVA.");
		m.show();
		}
	else{
	if(dep>1&&grp==0){
		// Each selected variable becomes one row, treated as one level of the repeated factor.
		double[][] x=new double[dep][];
		for(i=0,k=0;i<depchecks.length;i++){
			if(depchecks[i].getState()){
				x[k]=ds.getVar(depchecks[i].getLabel());
				k++;
				}
			}
		repeatanovaFrame raf=new repeatanovaFrame();
		raf.setData("DV","Subjects",x);
		raf.show();
		}
	else{
	if(dep==1&&grp==1){
	anovaFrame af=new anovaFrame();
	String gn="";
	// With grp equal to 1, exactly one group box is checked, so gn ends as that label and
	// getGroups splits the dependent by it.
	for(i=0;i<grpchecks.length;i++){
		if(grpchecks[i].getState()){ gn=grpchecks[i].getLabel();
			af.setName(gn);
			}
		}
	for(i=0;i<depchecks.length;i++){
		if(depchecks[i].getState()){
			double[][] dataY=ds.getGroups(gn,depchecks[i].getLabel());
			af.setData(dataY);
			}
		}
	af.show();
	}
	else{
	if(dep==1&&grp>1){
	String[] group=new String[grp];
	for(i=0,k=0;i<grpchecks.length;i++){
		if(grpchecks[i].getState()){
			group[k]=grpchecks[i].getLabel();
			k++;}
		}
	String[] dependent=new String[dep];
	for(i=0,k=0;i<depchecks.length;i++){
		if(depchecks[i].getState()){
			dependent[k]=depchecks[i].getLabel();
			k++;}
		}
	// Each factor adds its two-letter prefix and its crossing with every label made before it; for
	// groups Age and Sex this gives Ag, Se, AgxSe, then Error, filling the 2^grp slots.
	String[] labelbs=new String[(int)Math.pow(2,grp)];
	for(i=0,k=0;i<grp;i++){
		labelbs[k]=group[i].substring(0,Math.min(2,group[i].length()));
		k++;
		int m=k-1;
		for(j=0;j<m;j++){
			labelbs[k]=labelbs[j]+"x"+group[i].substring(0,Math.min(2,group[i].length()));
			k++;
			}
		}
	labelbs[k]="Error";
	
	double[][] means=new double[dep][];
	for(i=0;i<dep;i++){
		means[i]=ds.getMeans(dependent[i],group);
		// A null mean array stops the analysis with a message about missing data.
		if(means[i]==null){
			message mm=new message("You have missing data in your factorial design");
			mm.show();
			return;
			}
		}		
	int[] nl=new int[grp];
	for(i=0;i<grp;i++){
		nl[i]=ds.getMaxLevel(group[i]);
		}
	// Sizes from the first dependent are used for every dependent when cells are sliced below.
	int[] sizes=ds.getSizes(dependent[0],group);
	anovaHResult aa=new anovaHResult(means,nl,sizes);
	double[] ssqbs=new double[aa.ssq.length+1];
	for(i=0;i<aa.ssq.length;i++)
		ssqbs[i]=aa.ssq[i];
	double[][][] ind=new double[dep][][];
	for(i=0;i<dep;i++)
		ind[i]=ds.getMultiGrps(dependent[i],group);
	double[][] err=new double[dep][dep];
	// Each cell's dep-by-size block of scores goes through calsse, and the resulting cross-product
	// matrices are summed into the pooled error matrix err.
	for(i=0;i<ind[0].length;i++){
		double[][] sub=new double[dep][sizes[i]];
		for(j=0;j<dep;j++)
			for(k=0;k<sizes[i];k++)
				sub[j][k]=ind[j][i][k];
		err=DoubleMatrix.add(err,calsse(sub));
		}
	double sse=0;
	for(i=0;i<dep;i++)
		for(j=0;j<dep;j++){
			sse=sse+err[i][j];
			}
	// Error sum of squares is the sum of all err entries divided by dep; with one dependent this
	// is just err[0][0].
	sse=sse/dep;
	ssqbs[ssqbs.length-1]=sse;
	int[] dfbs=new int[ssqbs.length];
	for(i=0;i<ssqbs.length-1;i++)
		dfbs[i]=aa.df[i];
	// Error df is n less the number of cells; for example, 40 subjects in 4 cells give 36.
	dfbs[dfbs.length-1]=ds.n-sizes.length;
	multianovaFrame af=new multianovaFrame();
	af.setData(ssqbs,dfbs,labelbs);
	af.show();
		}
	else {// dep>1 with at least one group variable
	String[] group=new String[grp];
	for(i=0,k=0;i<grpchecks.length;i++){
		if(grpchecks[i].getState()){
			group[k]=grpchecks[i].getLabel();
			k++;}
		}
	String[] dependent=new String[dep];
	for(i=0,k=0;i<depchecks.length;i++){
		if(depchecks[i].getState()){
			dependent[k]=depchecks[i].getLabel();
			k++;
			}
		}
	String[] labelbs=new String[(int)Math.pow(2,grp)];
	for(i=0,k=0;i<grp;i++){
		labelbs[k]=group[i].substring(0,Math.min(2,group[i].length()));
		k++;
		int m=k-1;
		for(j=0;j<m;j++){
			labelbs[k]=labelbs[j]+"x"+group[i].substring(0,Math.min(2,group[i].length()));
			k++;
			}
		}
	labelbs[k]="Error";
	
	double[][] means=new double[dep][];
	for(i=0;i<dep;i++){
		means[i]=ds.getMeans(dependent[i],group);
		if(means[i]==null){
			message mm=new message("You have missing data in your factorial design");
			mm.show();
			return;
			}
		}		
	int[] nl=new int[grp];
	for(i=0;i<grp;i++){
		nl[i]=ds.getMaxLevel(group[i]);
		}
	int[] sizes=ds.getSizes(dependent[0],group);
	anovaHResult aa=new anovaHResult(means,nl,sizes);
	double[] ssqbs=new double[aa.ssq.length+1];
	for(i=0;i<aa.ssq.length;i++)
		ssqbs[i]=aa.ssq[i];
	double[][][] ind=new double[dep][][];
	for(i=0;i<dep;i++)
		ind[i]=ds.getMultiGrps(dependent[i],group);
	double[][] err=new double[dep][dep];
	for(i=0;i<ind[0].length;i++){
		double[][] sub=new double[dep][sizes[i]];
		for(j=0;j<dep;j++)
			for(k=0;k<sizes[i];k++)
				sub[j][k]=ind[j][i][k];
		err=DoubleMatrix.add(err,calsse(sub));
		}
	double sse=0;
	for(i=0;i<dep;i++)
		for(j=0;j<dep;j++){
			sse=sse+err[i][j];
			}
	sse=sse/dep;
	ssqbs[ssqbs.length-1]=sse;
	int[] dfbs=new int[ssqbs.length];
	for(i=0;i<ssqbs.length-1;i++)
		dfbs[i]=aa.df[i];
	dfbs[dfbs.length-1]=ds.n-sizes.length;
	
	//Now calculate within-subject stuff
	double[] mean=new double[dep];
	String[] labelws=new String[1];
	labelws[0]="DV";
	// Row 0 holds the within label, then each between label crossed with DV, then Error; the loop
	// stops one short so the between Error label is not crossed.
	String[][] labelwsbs=new String[1][labelbs.length+1];
	labelwsbs[0][0]=labelws[0];
		for(j=0;j<labelbs.length-1;j++){
			labelwsbs[0][j+1]=labelbs[j]+"x"+labelws[0];
			}
		//wsbs contain interaction-based labels
	labelwsbs[0][labelbs.length]="Error";
	int[] nlws=new int[1];
	nlws[0]=dep;
		// mean[i] is the unweighted average of that dependent's cell means, which feeds a
		// one-factor within-subject anovaResult with dep levels.
		for(i=0;i<dep;i++){
			for(j=0;j<means[i].length;j++){
				mean[i]+=means[i][j];
				}
				}
			for(i=0;i<dep;i++){
			mean[i]/=means[i].length;
			}
	anovaResult aws=new anovaResult(mean,nlws,aa.getnh()*aa.getNC());
	double[] ssqws=aws.getSSq();
	double[][] depcontrws=aws.getNIA();
	int[] df=aws.getDf();
	double[][][] H=aa.getHs();
	double nh=aa.getnh();
	//Now finished with taking out results from H and E, and prediction based on Error	
	double[][] sswsbs=new double[ssqws.length][H.length+2];
	int[][] dfwsbs=new int[ssqws.length][H.length+2];
	for(i=0;i<ssqws.length;i++)
		dfwsbs[i][0]=df[i]; //df[i] from anovaResult aws
	for(i=0;i<labelws.length;i++)
		for(j=0;j<labelbs.length;j++)
			dfwsbs[i][j+1]=df[i]*dfbs[j];//dfbs[j] from anovaHResult aa
	for(i=0;i<ssqws.length;i++)
		sswsbs[i][0]=ssqws[i];
	int cr=0;
	// cr walks the contrast rows of depcontrws in order across sources, one row per degree of
	// freedom, and a zero df ends the walk.
	for(i=0;i<df.length&&df[i]!=0;i++){
		for(j=0;j<df[i];j++){//in deal with specific source
			double[] c=depcontrws[cr];
			int Hi=0;
				for(Hi=0;Hi<H.length;Hi++){
					double[][] HH=H[Hi];					
					double s=calsum(c,HH);
					sswsbs[i][Hi+1]+=nh*s;
					}
			// After the inner loop Hi equals H.length, so this adds c err c' to the last, error
			// column.
			sswsbs[i][Hi+1]+=calsum(c,err);
			cr++;
			}
		}
	multianovaFrame af=new multianovaFrame();	
	af.setData(ssqbs,dfbs,labelbs,sswsbs,dfwsbs,labelwsbs);
	af.show();
	}
	}
	}
	}
	}
/**
 * Returns the quadratic form d H d'; when the lengths differ it shows a message and returns 0.
 */
public double calsum(double[] d,double[][] H){
	if(d.length!=H.length){
		message m=new message("dHd' calculation wrong!");
		m.show();
		return 0;
		}
	double[] dh=DoubleMatrix.multiply(d,H);
	double out=0;
	for(int i=0;i<d.length;i++)
			out+=dh[i]*d[i];
	return out;
	}
/**
 * Centres each row of x on its own mean, changing x itself, then returns x times its transpose,
 * the matrix of deviation cross-products; for example, rows {1,3} and {2,6} centre to {-1,1} and
 * {-2,2}, giving {{2,4},{4,8}}.
 */
double[][] calsse(double[][] x){
	int i,j;
	int mtrial=x.length;
	int nsub=x[0].length;
	double[] submean=new double[mtrial];
	for(i=0;i<mtrial;i++)
		for(j=0;j<nsub;j++)
			submean[i]+=x[i][j];
	for(i=0;i<mtrial;i++)
		for(j=0;j<nsub;j++)
			x[i][j]-=submean[i]/nsub;
	double[][] xt=DoubleMatrix.transpose(x);
	double[][] E=DoubleMatrix.multiply(x,xt);
	return E;
	}
}

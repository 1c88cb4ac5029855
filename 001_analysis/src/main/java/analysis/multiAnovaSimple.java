/*
 * Shows a window where the user ticks dependent variables and grouping variables from a dataSet,
 * then chooses an ANOVA layout from how many of each were ticked. setData must run before the
 * button is used, because it stores the dataset and builds the checkbox arrays that the click
 * handler reads. The Do Anova click reaches button1_actionPerformed through a small listener
 * adapter. The handler checks the choice, then routes it to a repeated-measures, one-way,
 * factorial between-groups or mixed analysis, each shown in its own result frame. calsse and
 * calsum supply the within-cell cross-product matrices and the quadratic forms used to split sums
 * of squares.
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

public class multiAnovaSimple extends closeableFrame
{
  Label label0,label1,label2;
  Button button1,button2;
  /**
   * depchecks holds one box per dataset variable; grpchecks holds boxes only for grouping
   * variables and stays null when the dataset has none.
   */
  Checkbox[] depchecks,grpchecks;

  public multiAnovaSimple()
  {
    // Every control is placed with setBounds, so no layout manager is used.
    setLayout(null);
    setVisible(false);
    // This starting size is replaced in setData once the number of checkbox rows is known.
    setSize(400,320);
    setFont(new Font("SansSerif", Font.PLAIN, 12));
    setTitle("Choosing varibles for ANOVA");
  }

  public void setData(dataSet ds)
  {
    this.ds=ds;

    label1=new Label("Select dependent variable(s):");
    label1.setBounds(10,30,200,18);
    add(label1);

    // The flags line up with ds.names by index, so grp[kk] true means ds.names[kk] can serve as a
    // factor.
    boolean[] grp=ds.grouping();

    int grpnum=0;
    for (int i=0;i<grp.length;i++)
    {
      if (grp[i]) grpnum++;
    }

    int i;
    // Every variable, grouping ones included, is offered as a dependent; ticking the same one in
    // both columns is rejected when the button is clicked.
    depchecks=new Checkbox[ds.names.length];
    int k=0;
    for (i=0;i<ds.names.length;i++)
    {
      depchecks[k]=new Checkbox(ds.names[i]);
      depchecks[k].setBounds(10,48+20*k,180,20);
      add(depchecks[k]);
      k++;
    }

    int j=0;
    if (grpnum>0)
    {
      label2=new Label("Select group variable(s):");
      label2.setBounds(210,30,180,18);
      add(label2);
      grpchecks=new Checkbox[grpnum];
      for (int kk=0;kk<grp.length;kk++)
      {
        if (grp[kk])
        {
          grpchecks[j]=new Checkbox(ds.names[kk]);
          grpchecks[j].setBounds(210,48+20*j,180,20);
          add(grpchecks[j]);
          j++;
        }
      }
    }
    else
    {
      label1.setText("Select dependent variables(DV):");
    }

    // The height grows 20 pixels per row of the longer column; for example, 5 variables and 2
    // groups give 48+100+80=228.
    setSize(400,48+20*(Math.max(k,j))+80);

    button1=new Button("Do Anova");
    button1.setBounds(45,68+20*(Math.max(k,j)),310,20);
    add(button1);

    button1.addActionListener(new multiAnovaSimple_button1_actionAdapter(this));
  }

  dataSet ds=null;

  void button1_actionPerformed(ActionEvent e)
  {
    int dep=0;
    for (int i=0;i<depchecks.length;i++)
    {
      if (depchecks[i].getState())
      {
        // grpchecks is null when the dataset has no grouping variables, so the duplicate check is
        // skipped.
        if (grpchecks!=null)
        {
	for (int j=0;j<grpchecks.length;j++)
        {
	  // Matching is by label, so a variable ticked as both dependent and group stops the handler
	  // before any counting or computing.
	  if (grpchecks[j].getState()&&depchecks[i].getLabel().equals(grpchecks[j].getLabel()))
          {
	    message m=new message("You have choosen duplicated group variable and dependent variable.");
	    m.show();
	    return;
          }
         }
        }
        dep++;
      }
    }

    int grp=0;
    if (grpchecks!=null)
    {
      for (int i=0;i<grpchecks.length;i++)
      {
        if (grpchecks[i].getState())
        {
          grp++;
        }
      }
    }

    if (dep==0)
    {
      message m=new message("You must choose at least one dependent variable.");
      m.show();
      return;
    }

    // Dispatch by counts: 1 DV with no group is refused, several DVs alone run repeated measures,
    // 1 DV with 1 group runs one-way, 1 DV with several groups runs factorial, and the final else
    // covers several DVs with groups.
    if (dep==1&&grp==0)
    {
      message m=new message("Please select multiple dependent variables to do repeated-measures ANOVA, or at lease one group factor to do one-way or two-way ANOVA.");
      m.show();
    }
    else if (dep>1&&grp==0)//repeated anova
    {
      // Rows follow checkbox order, one row per ticked dependent variable.
      double[][] x=new double[dep][];
      int k=0;

      for (int i=0;i<depchecks.length;i++)
      {
        if (depchecks[i].getState())
        {
          x[k]=ds.getVar(depchecks[i].getLabel());
          k++;
        }
      }

      repeatanovaFrame raf=new repeatanovaFrame();
      raf.setData("DV","Subjects",x);
      raf.show();

    }
    else if (dep==1&&grp==1)//one way
    {
      anovaFrame af=new anovaFrame();
      String gn="";
      // Exactly one group box is ticked in this branch, so the loop leaves that label in gn.
      for (int i=0;i<grpchecks.length;i++)
      {
        if (grpchecks[i].getState())
        {
          gn=grpchecks[i].getLabel();
          af.setName(gn);
        }
      }

      for (int i=0;i<depchecks.length;i++)
      {
        if (depchecks[i].getState())
        {
          double[][] dataY=ds.getGroups(gn,depchecks[i].getLabel());
          af.setData(dataY);
        }
      }
      af.show();
    }
    else if (dep==1&&grp>1)//factorial between groups
    {
      String[] group=new String[grp];
      int k=0;
      for (int i=0;i<grpchecks.length;i++)
      {
        if (grpchecks[i].getState())
        {
          group[k]=grpchecks[i].getLabel();
          k++;
        }
      }
      String[] dependent=new String[dep];
      k=0;
      for (int i=0;i<depchecks.length;i++)
      {
        if (depchecks[i].getState())
        {
          dependent[k]=depchecks[i].getLabel();
          k++;
        }
      }
      // The array holds 2^grp labels: one for each of the 2^grp-1 main effects and interactions,
      // plus Error.
      String[] labelbs=new String[(int)Math.pow(2,grp)];

      k=0;
      for (int i=0;i<grp;i++)
      {
        // Each factor adds its two-letter abbreviation, then joins it to every label made before
        // it. For example, factors A, B and C give A, B, AxB, AxC, BxC, AxBxC, with Error at index
        // 7.
        labelbs[k]=group[i].substring(0,Math.min(2,group[i].length()));
        k++;
        int m=k-1;
        for (int j=0;j<m;j++)
        {
          labelbs[k]=labelbs[j]+"x"+group[i].substring(0,Math.min(2,group[i].length()));
          k++;
        }
      }
      labelbs[k]="Error";


      double[][] means=new double[dep][];
      for (int i=0;i<dep;i++)
      {
        // A null result from getMeans is treated as missing data, and the analysis stops.
        means[i]=ds.getMeans(dependent[i],group);
        if (means[i]==null)
        {
          message mm=new message("You have missing data in your factorial design");
          mm.show();
          return;
        }
      }

	int[] nl=new int[grp];
      for (int i=0;i<grp;i++)
      {
        nl[i]=ds.getMaxLevel(group[i]);
      }
      // Cell sizes are taken from the first dependent only; sizes.length is the number of cells,
      // which is used in the error df below.
      int[] sizes=ds.getSizes(dependent[0],group);
      anovaHResult aa=new anovaHResult(means,nl,sizes);

      double[] ssqbs=new double[aa.ssq.length+1];//SSBetween
      for (int i=0;i<aa.ssq.length;i++)
      {
        ssqbs[i]=aa.ssq[i];
      }

      double[][][] ind=new double[dep][][];
      for (int i=0;i<dep;i++)
      {
        ind[i]=ds.getMultiGrps(dependent[i],group);
      }


      double[][] err=new double[dep][dep];
      // Each cell's scores are copied into a fresh sub array, because calsse centers its argument
      // in place and would otherwise alter ind.
      for (int i=0;i<ind[0].length;i++)
      {
        double[][] sub=new double[dep][sizes[i]];
        for (int j=0;j<dep;j++)
        {
          for (k=0;k<sizes[i];k++)
          {
            sub[j][k]=ind[j][i][k];
          }
        }
        err=DoubleMatrix.add(err,calsse(sub));
      }
      // Summing every entry of the pooled matrix gives the within-cell sum of squares of each
      // subject's summed scores, which is then divided by dep; with one dependent this is just the
      // within-cell SS.
      double sse=0;
      for (int i=0;i<dep;i++)
      {
        for (int j=0;j<dep;j++)
        {
          sse+=err[i][j];
        }
      }
      sse/=dep;
      ssqbs[ssqbs.length-1]=sse;

      int[] dfbs=new int[ssqbs.length];
      for (int i=0;i<ssqbs.length-1;i++)
      {
        dfbs[i]=aa.df[i];
      }
      // Error df is total cases minus cells; for example, n=20 in 4 cells gives 16.
      dfbs[dfbs.length-1]=ds.n-sizes.length;

      multianovaFrame af=new multianovaFrame();
      af.setData(ssqbs,dfbs,labelbs);
      af.show();
    }

    else//repeated measures with group factors
    {
      String[] group=new String[grp];
      int k=0;
      for (int i=0;i<grpchecks.length;i++)
      {
        if (grpchecks[i].getState())
        {
          group[k]=grpchecks[i].getLabel();
          k++;
        }
      }

      String[] dependent=new String[dep];
      k=0;
      for (int i=0;i<depchecks.length;i++)
      {
        if (depchecks[i].getState())
        {
          dependent[k]=depchecks[i].getLabel();
          k++;
        }
      }

      String[] labelbs=new String[(int)Math.pow(2,grp)];//all effects plus Error

      k=0;
      for (int i=0;i<grp;i++)
      {
        labelbs[k]=group[i].substring(0,Math.min(2,group[i].length()));
        k++;
        int m=k-1;
        for (int j=0;j<m;j++)
        {
          labelbs[k]=labelbs[j]+"x"+group[i].substring(0,Math.min(2,group[i].length()));
          k++;
        }
      }
      labelbs[k]="Error";

      double[][] means=new double[dep][];
      for (int i=0;i<dep;i++)
      {
        means[i]=ds.getMeans(dependent[i],group);
        if (means[i]==null)
        {
          message mm=new message("You have missing data in your factorial design");
          mm.show();
          return;
        }
      }

      //calculate degree of freedom etc.
      int[] nl=new int[grp];
      for (int i=0;i<grp;i++)
      {
        nl[i]=ds.getMaxLevel(group[i]);
      }
      int[] sizes=ds.getSizes(dependent[0],group);

      anovaHResult aa=new anovaHResult(means,nl,sizes);

      double[] ssqbs=new double[aa.ssq.length+1];//SSBetween
      for (int i=0;i<aa.ssq.length;i++)
      {
        ssqbs[i]=aa.ssq[i];
      }

      double[][][] ind=new double[dep][][];
      for (int i=0;i<dep;i++)
      {
        ind[i]=ds.getMultiGrps(dependent[i],group);
      }


      double[][] err=new double[dep][dep];
      for (int i=0;i<ind[0].length;i++)
      {
        double[][] sub=new double[dep][sizes[i]];
        for (int j=0;j<dep;j++)
        {
          for (k=0;k<sizes[i];k++)
          {
            sub[j][k]=ind[j][i][k];
          }
        }
        err=DoubleMatrix.add(err,calsse(sub));
      }

      double sse=0;
      for (int i=0;i<dep;i++)
      {
        for (int j=0;j<dep;j++)
        {
          sse+=err[i][j];
        }
      }
      sse/=dep;
      ssqbs[ssqbs.length-1]=sse;

      int[] dfbs=new int[ssqbs.length];
      for (int i=0;i<ssqbs.length-1;i++)
      {
        dfbs[i]=aa.df[i];
      }
      dfbs[dfbs.length-1]=ds.n-sizes.length;


      // mean[i] is the unweighted average of that dependent's cell means, and it feeds the
      // within-subject analysis.
      double[] mean=new double[dep];

      String[] labelws=new String[1];
      labelws[0]="DV";
      String[][] labelwsbs=new String[labelws.length][1+labelbs.length];
      for (int i=0;i<labelws.length;i++)
      {
        labelwsbs[i][0]=labelws[i];
        for (int j=0;j<labelbs.length-1;j++)
        {
          labelwsbs[i][j+1]=labelbs[j]+"x"+labelws[i];
        }
        labelwsbs[i][labelbs.length]="Error";
      }

      int[] nlws=new int[1];
      nlws[0]=dep;
      for (int i=0;i<dep;i++)
      {
        for (int j=0;j<means[i].length;j++)
        {
          mean[i]+=means[i][j];
        }
      }
      for (int i=0;i<dep;i++)
      {
        mean[i]/=means[i].length;
      }
      // The within factor has one level per dependent variable.
      anovaResult aws=new anovaResult(mean,nlws,aa.getnh()*aa.getNC());
      double[] ssqws=aws.getSSq();
      double[][] depcontrws=aws.getNIA();
      int[] df=aws.getDf();
      double[][][] H=aa.getHs();
      double nh=aa.getnh();

      // Each row is one within effect. Column 0 holds its own SS, columns 1..H.length hold its
      // interaction with each between effect, and the last column holds its error.
      double[][] sswsbs=new double[ssqws.length][H.length+2];
      int[][] dfwsbs=new int[ssqws.length][H.length+2];
      for (int i=0;i<ssqws.length;i++)
      {
        dfwsbs[i][0]=df[i];
      }
      for (int i=0;i<labelws.length;i++)
      {
        for (int j=0;j<labelbs.length;j++)
        {
          // Only row 0 gets interaction dfs, since labelws has one entry; the last j pairs with
          // the between Error df.
          dfwsbs[i][j+1]=df[i]*dfbs[j];
        }
      }

      for (int i=0;i<ssqws.length;i++)
      {
        sswsbs[i][0]=ssqws[i];
      }

      // cr walks the contrast rows of depcontrws in order across effects, taking df[i] rows for
      // effect i.
      int cr=0;
      for (int i=0;i<df.length;i++)
      {
        // Effects after the first zero-df effect are not accumulated.
        if (df[i]==0) break;
        for (int j=0;j<df[i];j++)
        {
          double[] c=depcontrws[cr];
          int Hi=0;//index of Hs
          for (Hi=0;Hi<H.length;Hi++)
          {
            double[][] HH=H[Hi];
            double s=calsum(c,HH);
            sswsbs[i][Hi+1]=sswsbs[i][Hi+1]+nh*s;
          }
          // After the loop Hi equals H.length, so this adds the error quadratic form into the last
          // column.
          sswsbs[i][Hi+1]=sswsbs[i][Hi+1]+calsum(c,err);
          cr++;
        }
      }

      multianovaFrame af=new multianovaFrame();
      af.setData(ssqbs,dfbs,labelbs,sswsbs,dfwsbs,labelwsbs);
      af.show();
    }
  }

  /**
   * Returns the quadratic form d·H·dᵀ. For example, d=[1,-1] and H=[[2,1],[1,2]] give dH=[1,-1]
   * and a result of 2. If the sizes differ, it shows a message and returns 0, which silently adds
   * nothing to the caller's sums.
   */
  public double calsum(double[] d,double[][] H)
  {
    if (d.length!=H.length)
    {
      message m=new message("dHd' calculation wrong!");
      m.show();
      return 0;
    }

    double[] dh=DoubleMatrix.multiply(d,H);
    double out=0;
    for (int i=0;i<d.length;i++)
      out+=dh[i]*d[i];
    return out;
  }

  /**
   * Centers each row of x on its own mean, overwriting x, and returns x·xᵀ, a square cross-product
   * matrix with one row per measure. For example, the single row [1,3] becomes [-1,1] and gives
   * [[2]]. x must have at least one row.
   */
  double[][] calsse(double[][] x)
  {
    int mtrial=x.length;
    int nsub=x[0].length;
    double[] submean=new double[mtrial];
    for (int i=0;i<mtrial;i++)
    {
      for (int j=0;j<nsub;j++)
      {
        submean[i]+=x[i][j];
      }
    }
    for (int i=0;i<mtrial;i++)
    {
      for (int j=0;j<nsub;j++)
      {
        // submean holds row sums, so dividing by nsub here turns each sum into the row mean.
        x[i][j]=x[i][j]-submean[i]/nsub;
      }
    }

    double[][] xt=DoubleMatrix.transpose(x);

    double[][] E=DoubleMatrix.multiply(x,xt);
    return E;
  }
}

/**
 * Forwards the Do Anova button's action events to the dialog's handler.
 */
class multiAnovaSimple_button1_actionAdapter implements ActionListener
{
  multiAnovaSimple adaptee;

  multiAnovaSimple_button1_actionAdapter(multiAnovaSimple adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.button1_actionPerformed(e);
  }
}

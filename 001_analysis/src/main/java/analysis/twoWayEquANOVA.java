/*
 * Fills public fields with the sums of squares, mean squares, F ratios and p-values once setData
 * has run. The replicate count comes from the first cell, so every cell must hold that many
 * values.
 */
package analysis;

import VisualNumerics.math.Statistics;

// Two-way ANOVA for a balanced design with equal cell sizes, data indexed [factor1][factor2][replicate].
public class twoWayEquANOVA {
  public int df1, df2, df12, dfe, dft, n1, n2, n;
  double[] mean1, mean2, mean12;
  public double sst, ss1, ss2, ss12, sse, ms1, ms2, ms12, mse, F1, F2, F12,
                p1, p2, p12, grandmean;

  public void setData(double[][][] data){
    sst=0;
    ss1=0;
    ss2=0;
    ss12=0;
    sse=0;
    grandmean=0;
    n1=data.length;
    n2=data[0].length;
    n=data[0][0].length;
    df1=n1-1;
    df2=n2-1;
    df12=df1*df2;
    dft=n1*n2*n-1;
    // Error df is n1*n2*(n-1): a 2x3 design with 4 per cell gives dft 23 and dfe 23-1-2-2 = 18.
    dfe=dft-df1-df2-df12;
    mean1=new double[n1];
    mean2=new double[n2];
    mean12=new double[n1*n2];
    for(int i=0;i<n1;i++)
      for(int j=0;j<n2;j++)
        for(int k=0;k<n;k++) {
          mean1[i]+=data[i][j][k];
          mean2[j]+=data[i][j][k];
          mean12[i*n2+j]+=data[i][j][k];
          grandmean+=data[i][j][k];
        }
    for(int i=0;i<n1;i++) mean1[i]=mean1[i]/(n2*n);
    for(int j=0;j<n2;j++) mean2[j]=mean2[j]/(n1*n);
    for(int k=0;k<n1*n2;k++) mean12[k]=mean12[k]/(n);
    grandmean=grandmean/(n1*n2*n);
    for(int i=0;i<n1;i++)
      for(int j=0;j<n2;j++)
        for(int k=0;k<n;k++)
          sst+=Math.pow(data[i][j][k]-grandmean,2);
    for(int i=0;i<n1;i++)
      ss1+=n*n2*Math.pow((mean1[i]-grandmean),2);
    for(int j=0;j<n2;j++)
      ss2+=n*n1*Math.pow((mean2[j]-grandmean),2);
    for(int k=0;k<n1*n2;k++)
      ss12+=n*Math.pow((mean12[k]-grandmean),2);
    // ss12 still holds the between-cells sum here, so the error term must be taken before the next
    // line turns it into the interaction part.
    sse=sst-ss12;
    ss12=ss12-ss1-ss2;
    ms1=ss1/df1;
    ms2=ss2/df2;
    ms12=ss12/df12;
    mse=sse/dfe;
    // When the error variance is near zero, F and p are set to -1 to mark them as not computable.
    if(mse>1e-5) {
      F1=ms1/mse;
      F2=ms2/mse;
      F12=ms12/mse;
      p1=1.0 - Statistics.FCdf(F1, df1, dfe);
      p2=1.0 - Statistics.FCdf(F2, df2, dfe);
      p12=1.0 - Statistics.FCdf(F12, df12, dfe);
    }
    else {
      F1=-1.0;
      F2=-1.0;
      F12=-1.0;
      p1=-1.0;
      p2=-1.0;
      p12=-1.0;
    }
  }
}

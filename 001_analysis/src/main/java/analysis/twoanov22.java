/*
 * Every setData overload ends in the four-argument version. That version fills the cell and
 * marginal means and the between-cells and error sums, then runs seven regressions over subsets of
 * three effects-coded columns. The getters only read or combine those stored results. Any design
 * other than 2x2 resets the sums through clearData instead.
 */
package analysis;

import RVLS.RegAllTypes;
import RVLS.probFandT;
import RVLS.regResults;

/**A class to analyze two-way factorial designs using effects coding and regression.
That means, we cast two-way ANOVA as a multiple regression model.
This works out only for 2x2 designs.
*/

public class twoanov22 {
  double[] meanAB, meanA, meanB;
  String A="A", B="B";
  /**
   * For A, index 0 is A alone, 1 is A after B, and 2 is A after B and AB; for B, 0 and 1 are both
   * B after A, and 2 is B after A and AB. getSSA and getSSB take these as 1 to 3.
   */
  double[] ssA=new double[3];
  double[] ssB=new double[3];
  double ssG, ssAB, ssE, ssTOT, ssAu, ssBu, ssABu, ssABc, ssAABc, ssBABc, ssABABc;
  double sumA, sumB, sumG, sumTOT, grandMean;
  int sumNA=0, sumNB=0, grandN=0;
  int dA, dB, dAB, dG, dE, dTOT;
  probFandT probFandT1;

  public void setData(double[][][] d, int NA, int NB, int NC) {
  /** sets Data array for a balanced factorial design as d[NA][NB][NC] */
    int[][] n=new int[NA][NB];
    for(int i=0; i<NA; i++)
      for(int j=0; j<NB; j++)
	n[i][j]=NC;
    setData(d,n,NA,NB);
  }
  
  public void setData(double[][][] d) {
    /** sets Data array for unbalanced fcatorial design as d(NA)(NB)(n)
    Note that d[NA][NB] can be vectors of different length.
    */
    int NA=d.length;
    // The column count comes from the last row alone, so every row must have at least that many
    // cells.
    int NB=d[NA-1].length;	
    int [][] n=new int[NA][NB];
    for(int i=0; i<NA; i++)
      for(int j=0; j<NB; j++)
	n[i][j]=d[i][j].length;
    setData(d, n, NA, NB);
  }
  
  public void setSouceName(String A, String B) {
    this.A=A; this.B=B;
  }
  
  public void setData(double[][][] d, int[][] n, int NA, int NB)
    /** sets Data array d[NA][NB], n[][] for different number of points in each cell.
    use method setData(d, NA, NB, NC) for balanced designs 
    */
  {
    if(NA==2&NB==2) {
      meanAB=new double[NA*NB];
      meanA=new double[NA];
      meanB=new double[NB];
      // Row i*2+j codes cell (i, j): column 0 is +1 for A level 0 and -1 for level 1, column 1
      // does the same for B, and column 2 is their product, the interaction.
      double[][] c=new double[4][3]; //Effects Coding
      double[] c0={1, 1, 1};
      double[] c1={1,-1,-1};
      double[] c2={-1, 1,-1};
      double[] c3={-1,-1, 1};
      c[0]=c0; c[1]=c1; c[2]=c2; c[3]=c3;

      ssG=0;
      for(int i=0; i<NA; i++)
        for(int j=0; j<NB; j++) {
          sumG=0;
          for(int k=0; k<n[i][j]; k++) {
            sumG+=d[i][j][k];
          }
          // Empty cells add nothing to the between-cells sum and keep a mean of 0, which avoids a
          // division by zero.
          if(n[i][j]>0) {
            ssG+=sumG*sumG/n[i][j];
            meanAB[i*2+j]=sumG/n[i][j];
          }
          meanA[i]+=sumG;
          meanB[j]+=sumG;
        }
      // The marginal means pool all observations of a level, so larger cells weigh more.
      for(int i=0; i<NA; i++) {sumNA=0; for(int j=0; j<NB; j++) sumNA+=n[i][j]; if(sumNA>0) meanA[i]/=sumNA;}
      for(int j=0; j<NB; j++) {sumNB=0; for(int i=0; i<NA; i++) sumNB+=n[i][j]; if(sumNB>0) meanB[j]/=sumNB;}

      ssTOT=0;
      sumTOT=0;
      grandN=0;
      for(int i=0; i<NA; i++)
        for(int j=0; j<NB; j++)
          for(int k=0; k<n[i][j]; k++) {
            sumTOT+=d[i][j][k];
            ssTOT+=d[i][j][k]*d[i][j][k];
            grandN++;
          }
	  grandMean=sumTOT/grandN;
      // Subtracting the correction term centres the raw sum of squares: values 1 and 3 give 10 -
      // 16/2 = 2.
      ssTOT-=sumTOT*sumTOT/grandN;
      ssG-=sumTOT*sumTOT/grandN;
      ssE=ssTOT-ssG;
      double[][] design=new double[grandN][5];
      double[] response=new double[grandN];
      int k=0, ii;
      for(int i=0; i<NA; i++)
	for(int j=0; j<NB; j++)
	  for(ii=0; ii<n[i][j]; ii++) {
	    // Each row refers to the shared coding array for its cell rather than a copy.
	    design[k]=c[i*2+j];
	    response[k]=d[i][j][ii];
	    k++;
	  }
	for(int i=0; i<3; i++) {
	  ssA[i]=0; ssB[i]=0;
	}
	ssAB=0;
	int[] I1={1, 0, 0};
	int[] I2={0, 1, 0};
	int[] I3={0, 0, 1};
	int[] I12={1, 1, 0};
	int[] I13={1, 0, 1};
	int[] I23={0, 1, 1};
	int[] I123={1, 1, 1};
	// Each mask selects which coded columns enter a fit, and the rsq of each fit is used below as
	// the sum of squares that subset explains.
	regResults r1=RegAllTypes.ss(design, response, I1);
	regResults r2=RegAllTypes.ss(design, response, I2);
	regResults r3=RegAllTypes.ss(design, response, I3);
	regResults r12=RegAllTypes.ss(design, response, I12);
	regResults r13=RegAllTypes.ss(design, response, I13);
	regResults r23=RegAllTypes.ss(design, response, I23);
	regResults r123=RegAllTypes.ss(design, response, I123);
	double ss1=r1.rsq;
	double ss2=r2.rsq;
	double ss3=r3.rsq;
	double ss12=r12.rsq;
	double ss13=r13.rsq;
	double ss23=r23.rsq;
	double ss123=r123.rsq;

	ssA[0]=ss1;
	ssB[0]=ss12-ss1;
	ssA[1]=ss12-ss2;
	ssB[1]=ssB[0];
	// Differences between nested fits give each source's share beyond the others: for example, A
	// after B and AB is the full fit minus the B-plus-AB fit.
	ssA[2]=ss123-ss23;
	ssB[2]=ss123-ss13;
	ssAB=ss123-ss12;
	ssAu=ssA[2];
	ssBu=ssB[2];
	ssABu=ssAB;
	// Inclusion-exclusion over the seven fits splits the explained variation into parts shared by
	// pairs of columns and, in ssABABc, by all three.
	ssABc=ss13+ss23-ss123-ss3;
	ssAABc=ss12+ss23-ss123-ss2;
	ssBABc=ss12+ss13-ss123-ss1;
	ssABABc=ss1+ss2+ss3-ss12-ss13-ss23+ss123;
	dA=NA-1;
	dB=NB-1;
	dAB=(NA-1)*(NB-1);
	dG=NA*NB-1;
	// Error df is observations minus cells, so four cells of 3 values each give 12 - 4 = 8.
	dE=grandN-NA*NB;
	dTOT=grandN-1;
   } // if both NA&NB are 2
   else {
   clearData();
   System.out.println("This two-way-anova is for 2x2 factorial design only, your NA="+NA+" NB="+NB);
   }
  }


  public void clearData() {
    for(int i=0; i<3; i++) {
      ssA[i]=0;
      ssB[i]=0;
    }
    ssG=0;
    ssAB=0;
    ssE=0;
    ssTOT=0;
    grandN=0;
    // Degrees of freedom take their 2x2 values with error and total at 0, so getMSE returns 0 and
    // every F getter then returns 0.
    dA=1; dB=1; dAB=1; dG=3; dE=0; dTOT=0;
  }


  public double[] getMeanA() {
    return meanA;
  }
 
  public double[] getMeanB() {
    return meanB;
  }

  public double[] getMeanAB() {
    return meanAB;
  }

  public String getSourceA() {
    return A;
  }
 
  public String getSourceB() {
    return B;
  }
 
  public int getdA(){
    return dA;
  }
  public int getdB(){
    return dB;
  }
  public int getdAB(){
    return dAB;
  }
  public int getdG(){
    return dG;
  }
  /**
   * Clamps to 0 the negative count that arises when there are fewer observations than cells.
   */
  public int getdE(){
    if(dE<0) return 0;
    return dE;
  }
  public int getdTOT(){
    if(dTOT<0) return 0;
    return dTOT;
  }
  public double getSSA(int ind){
    return ssA[ind-1];
  }
  public double getSSB(int ind){
    return ssB[ind-1];
  }
  public double getSSAB(){
    return ssAB;
  }
  public double getSSTOT(){
    return ssTOT;
  }
  public double getSSG(){
    return ssG;
  }
  public double getSSE(){
    return ssE;
  }
  public double getMSA(int ind){
    if(dA<=0) return 0;
    return ssA[ind-1]/dA;
  }
  public double getMSB(int ind){
    if(dB<=0) return 0;
    return ssB[ind-1]/dB;
  }
  public double getMSAB(){
    if(dAB<=0) return 0;
    return ssAB/dAB;
  }
  public double getMSG(){
    if(dG<=0) return 0;
    return ssG/dG;
  }
  public double getMSE(){
    if(dE<=0) return 0;
    return ssE/dE;
  }
  public double get_F_A(int ind){
    // An error mean square within 0.001 of zero, including the 0 returned when dE is not positive,
    // gives an F of 0.
    if(Math.abs(getMSE()-0)<0.001) return 0;
    return getMSA(ind)/getMSE();
  }

  public double get_F_B(int ind){
    if(Math.abs(getMSE()-0)<0.001) return 0;
    return getMSB(ind)/getMSE();
  }

  public double get_F_AB(){
    if(Math.abs(getMSE()-0)<0.001) return 0;
    return getMSAB()/getMSE();
  }
  public double get_F_G(){
    if(Math.abs(getMSE()-0)<0.001) return 0;
    return getMSG()/getMSE();
  }
  public double get_P_A(int ind){
    // An F within 0.001 of zero is reported as p = 1 without calling probF.
    if(Math.abs(get_F_A(ind)-0)<0.001) return 1.0;
    return probFandT.probF(get_F_A(ind), dA, dE);
  }
  public double get_P_B(int ind){
    if(Math.abs(get_F_B(ind)-0)<0.001) return 1.0;
    return probFandT.probF(get_F_B(ind), dA, dE);
  }
  public double get_P_AB(){
    if(Math.abs(get_F_AB()-0)<0.001) return 1.0;
    return probFandT.probF(get_F_AB(), dAB, dE);
  }
  public double get_P_G(){
    if(Math.abs(get_F_G()-0)<0.001) return 1.0;
    return probFandT.probF(get_F_G(), dG, dE);
  }
  /**
   * The u getters return the unique parts, each source after all other columns.
   */
  public double get_u_A(){
    return ssAu;
  }
  public double get_u_B(){
    return ssBu;
  }
  public double get_u_AB(){
    return ssABu;
  }
  /**
   * The c getters return the shared parts from the inclusion-exclusion step.
   */
  public double get_c_AB(){
    return ssABc;
  }
  public double get_c_AAB(){
    return ssAABc;
  }
  public double get_c_BAB(){
    return ssBABc;
  }
  public double get_c_ABAB(){
    return ssABABc;
  }
}

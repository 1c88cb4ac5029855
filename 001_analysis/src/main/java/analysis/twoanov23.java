/*
 * Computes a two-way analysis of variance for a 2x3 design. setData tallies cell, marginal and
 * grand means and the between-cell, within-cell and total sums of squares, then codes each
 * observation with five contrast columns and derives the effect sums of squares from differences
 * between RegAllTypes.ss results. The results stay in fields that the getters and the mean-square,
 * F and p methods read, so setData must run first.
 */
package analysis;

import RVLS.RegAllTypes;
import RVLS.probFandT;
import RVLS.regResults;

public class twoanov23{
    double[] meanAB;
    double[] meanA;
    double[] meanB;
    String A="A";
    String B="B";
    /**
     * Index 0 holds the factor entered first, 1 the factor entered after the other factor, and 2
     * the factor entered after the other factor and the interaction; getSSA and getSSB take these
     * as 1 to 3.
     */
    double[] ssA=new double[3];
    double[] ssB=new double[3];
    double ssG;
    double ssAB;
    double ssE;
    double ssTOT;
    double ssAu;
    double ssBu;
    double ssABu;
    double ssABc;
    double ssAABc;
    double ssBABc;
    double ssABABc;
    int dA;
    int dB;
    int dAB;
    int dG;
    int dE;
    int dTOT;
    double sumA;
    double sumB;
    double sumG;
    double sumTOT;
    double grandMean;
    int sumNA=0;
    int sumNB=0;
    int grandN=0;
    probFandT probFandT1;
    public twoanov23(){}
    //a simple case
    public void setData(double[][][] d,int NA,int NB,int NC){
	// Gives every cell the same count NC.
	int[][] n=new int[NA][NB];
	for(int i=0;i<NA;i++){
	    for(int j=0;j<NB;j++){
		n[i][j]=NC;
	    }
	}
	setData(d,n,NA,NB);
    }
    public void setData(double[][][] d){
	int NA=d.length;
	// The B size comes from the last A row, and each cell's count is its array length.
	int NB=d[NA-1].length;
	int[][] n=new int[NA][NB];
	for(int i=0;i<NA;i++){
	    for(int j=0;j<NB;j++){
		n[i][j]=d[i][j].length;
	    }
	}
	setData(d,n,NA,NB);
    }
    public void setSouceName(String A,String B){
	this.A=A;
	this.B=B;
    }
    public void setData(double[][][] d,int[][] n,int NA,int NB){
	// Only NA=2 and NB=3 go on. Any other size zeroes the sums and resets the degrees of freedom,
	// and the means keep their earlier values.
	if((NA==2)&(NB==3)){
	}
	else{
	    clearData();
	    System.out.println("This two-way-anova is for 2x3 factorial design only, your NA="+NA+" NB="+NB);
	    return;
	}
	meanAB=new double[NA*NB];
	meanA=new double[NA];
	meanB=new double[NB];
	double[][] c=new double[6][5];
	// Each row codes cell i*3+j. Column 1 is A (+1 for the first level, -1 for the second),
	// columns 2-3 are B contrasts, and columns 4-5 are column 1 times columns 2 and 3. For
	// example, cell (1,0) gives -1*2=-2.
	double[] c0={1,2,0,2,0};
	double[] c1={1,-1,1,-1,1};
	double[] c2={1,-1,-1,-1,-1};
	double[] c3={-1,2,0,-2,0};
	double[] c4={-1,-1,1,1,-1};
	double[] c5={-1,-1,-1,1,1};
	c[0]=c0;
	c[1]=c1;
	c[2]=c2;
	c[3]=c3;
	c[4]=c4;
	c[5]=c5;
	ssG=0;
	for(int i=0;i<NA;i++){
	    for(int j=0;j<NB;j++){
		sumG=0;
		for(int k=0;k<n[i][j];k++){
		    sumG+=d[i][j][k];
		}
		// Empty cells add nothing and keep a cell mean of 0. meanA and meanB gather raw sums here
		// and are divided by their counts below. For example, a cell summing to 6 over 3 values
		// adds 36/3=12 to ssG.
		if(n[i][j]>0){
		    ssG+=sumG*sumG/n[i][j];
		    meanAB[i*3+j]=sumG/n[i][j];
		}
		meanA[i]+=sumG;
		meanB[j]+=sumG;
	    }
	}
	// The marginal means pool all observations of a level, so larger cells weigh more.
	for(int i=0;i<NA;i++){sumNA=0;for(int j=0;j<NB;j++)sumNA+=n[i][j];if(sumNA>0)meanA[i]/=sumNA;}
	for(int j=0;j<NB;j++){sumNB=0;for(int i=0;i<NA;i++)sumNB+=n[i][j];if(sumNB>0)meanB[j]/=sumNB;}
	ssTOT=0;
	sumTOT=0;
	grandN=0;
	for(int i=0;i<NA;i++){
	    for(int j=0;j<NB;j++){
		for(int k=0;k<n[i][j];k++){
		    sumTOT+=d[i][j][k];
		    ssTOT+=d[i][j][k]*d[i][j][k];
		    grandN++;
		}
	    }
	}
	grandMean=sumTOT/grandN;
	// Subtracting sumTOT squared over grandN leaves deviations from the grand mean, so ssG is the
	// between-cell part of ssTOT and ssE is the within-cell rest.
	ssTOT-=sumTOT*sumTOT/grandN;
	ssG-=sumTOT*sumTOT/grandN;
	ssE=ssTOT-ssG;
	double[][] X=new double[grandN][5];
	double[] Y=new double[grandN];
	int k=0;
	for(int i=0;i<NA;i++){
	    for(int j=0;j<NB;j++){
		for(int ii=0;ii<n[i][j];ii++){
		    // Every observation of a cell shares that cell's row array.
		    X[k]=c[i*3+j];
		    Y[k]=d[i][j][ii];
		    k++;
		}
	    }
	}
	
	for(int i=0;i<3;i++){
	    ssA[i]=0;
	    ssB[i]=0;
	}
	ssAB=0;
	// Each mask marks the columns used in a call: I1 is A alone, I23 is the B pair, and I45 is the
	// interaction pair.
	int[] I1={1,0,0,0,0};
	int[] I123={1,1,1,0,0};
	int[] I23={0,1,1,0,0};
	int[] I2345={0,1,1,1,1};
	int[] I145={1,0,0,1,1};
	int[] I45={0,0,0,1,1};
	int[] I12345={1,1,1,1,1};
	regResults r1=RegAllTypes.ss(X,Y,I1);
	regResults r123=RegAllTypes.ss(X,Y,I123);
	regResults r23=RegAllTypes.ss(X,Y,I23);
	regResults r2345=RegAllTypes.ss(X,Y,I2345);
	regResults r145=RegAllTypes.ss(X,Y,I145);
	regResults r12345=RegAllTypes.ss(X,Y,I12345);
	regResults r45=RegAllTypes.ss(X,Y,I45);
	double ss1=r1.rsq;
	double ss123=r123.rsq;
	double ss23=r23.rsq;
	double ss2345=r2345.rsq;
	double ss145=r145.rsq;
	double ss12345=r12345.rsq;
	double ss45=r45.rsq;
	// Each effect's value is the gain over the columns already present. ssA[1] is A after B, and
	// ssA[2] is A after B and the interaction. ssB[1] equals ssB[0] because B already follows A
	// there.
	ssA[0]=ss1;
	ssB[0]=ss123-ss1;
	ssA[1]=ss123-ss23;
	ssB[1]=ssB[0];
	ssA[2]=ss12345-ss2345;
	ssB[2]=ss12345-ss145;
	ssAB=ss12345-ss123;
	ssAu=ssA[2];
	ssBu=ssB[2];
	ssABu=ssAB;
	// Inclusion-exclusion gives the shared parts: ssABc for A with B, ssAABc for A with the
	// interaction, ssBABc for B with the interaction, and ssABABc for all three.
	ssABc=ss145+ss2345-ss12345-ss45;
	ssAABc=ss123+ss2345-ss12345-ss23;
	ssBABc=ss123+ss145-ss12345-ss1;
	ssABABc=ss1+ss23+ss45-ss123-ss145-ss2345+ss12345;
	
	// dE is negative with fewer than six observations; getdE and getdTOT report negatives as 0.
	dA=NA-1;
	dB=NB-1;
	dAB=(NA-1)*(NB-1);
	dG=NA*NB-1;
	dE=grandN-NA*NB;
	dTOT=grandN-1;
    }
    /**
     * Leaves the means, source names and the u_ and c_ values unchanged.
     */
    public void clearData(){
	for(int i=0;i<3;i++){
	    ssA[i]=0;
	    ssB[i]=0;
	}
	ssG=0;
	ssAB=0;
	ssE=0;
	ssTOT=0;
	grandN=0;
	dA=1;
	dB=2;
	dAB=2;//dA*dB
	dG=5;
	dE=0;
	dTOT=0;
    }
    public double[] getMeanA()
    {return meanA;}
    public double[] getMeanB()
    {return meanB;}
    public double[] getMeanAB()
    {return meanAB;}
    public String getSourceA()
    {return A;}
    public String getSourceB()
    {return B;}
    public int getdA()
    {return dA;}
    public int getdB()
    {return dB;}
    public int getdAB()
    {return dAB;}
    public int getdG()
    {return dG;}
    public int getdE()
    {if(dE<0)return 0;return dE;}
    public int getdTOT()
    {if(dTOT<0)return 0;return dTOT;}
    public double getSSA(int ind)
    {return ssA[ind-1];}
    public double getSSB(int ind)
    {return ssB[ind-1];}
    public double getSSAB()
    {return ssAB;}
    public double getSSTOT()
    {return ssTOT;}
    public double getSSG()
    {return ssG;}
    public double getSSE()
    {return ssE;}
    /**
     * Mean squares return 0 when their degrees of freedom are not positive.
     */
    public double getMSA(int ind){
	if(dA>0)
	    return ssA[ind-1]/dA;
	else
	    return 0;
    }
    public double getMSB(int ind){
	if(dB>0)
	    return ssB[ind-1]/dB;
	else
	    return 0;
    }
    public double getMSAB(){
	if(dAB>0)
	    return ssAB/dAB;
	else
	    return 0;
    }
    public double getMSG(){
	if(dG>0)
	    return ssG/dG;
	else
	    return 0;
    }
    public double getMSE(){
	if(dE>0)
	    return ssE/dE;
	else
	    return 0;
    }
    /**
     * F is 0 whenever the error mean square is within .001 of zero.
     */
    public double get_F_A(int ind){
	if(Math.abs(getMSE()-0)<.001)
	    return 0;
	else
	    return getMSA(ind)/getMSE();
    }
    public double get_F_B(int ind){
	if(Math.abs(getMSE()-0)<.001)
	    return 0;
	else
	    return getMSB(ind)/getMSE();
    }
    public double get_F_AB(){
	if(Math.abs(getMSE()-0)<.001)
	     return 0;
	else
	    return getMSAB()/getMSE();
    }
    public double get_F_G(){
	if(Math.abs(getMSE()-0)<.001)
	    return 0;
	else
	    return getMSG()/getMSE();
    }
    /**
     * The p value is 1 when F is within .001 of zero. Otherwise probFandT.probF gets F with the
     * effect and error degrees of freedom.
     */
    public double get_P_A(int ind){
	if(Math.abs(get_F_A(ind)-0)<.001)
	    return 1;
	else
	    return probFandT.probF(get_F_A(ind),dA,dE);
    }
    public double get_P_B(int ind){
	if(Math.abs(get_F_B(ind)-0)<.001)
	    return 1;
	else
	    return probFandT.probF(get_F_B(ind),dB,dE);
    }
    public double get_P_AB(){
	if(Math.abs(get_F_AB()-0)<.001)
	    return 1;
	else
	    return probFandT.probF(get_F_AB(),dAB,dE);
    }
    public double get_P_G(){
	if(Math.abs(get_F_G()-0)<.001)
	    return 1;
	else
	    return probFandT.probF(get_F_G(),dG,dE);
    }
    /**
     * The u_ values are each effect's gain after the other two.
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

package app.dispatch;

public class b1_2 {
  public final i owner;

  public b1_2(i owner) {
    this.owner = owner;
  }
}

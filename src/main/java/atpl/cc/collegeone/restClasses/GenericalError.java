package atpl.cc.collegeone.restClasses;

/**
 * An error shown to the user; descripcion holds its text.
 */
public class GenericalError {
    private String descripcion;

    public GenericalError() {
    }

    public GenericalError(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
